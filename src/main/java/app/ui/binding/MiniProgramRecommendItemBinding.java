package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds the views of item_mini_program_recommend. bind casts the root to LinearLayout, so the
 * layout's root must be one.
 */
public final class MiniProgramRecommendItemBinding implements c_2 {
  @o0_2
  public final LinearLayout rootView;

  @o0_2
  public final ImageView imageView;

  @o0_2
  public final TextView textView;

  public MiniProgramRecommendItemBinding(@o0_2 LinearLayout rootView,
      @o0_2 ImageView imageView, @o0_2 TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  /**
   * Returns the same root view that was given to the constructor.
   */
  @Override
  @o0_2
  public LinearLayout a() {
    return rootView;
  }

  @o0_2
  public static MiniProgramRecommendItemBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static MiniProgramRecommendItemBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root and not the parent. Attaching is
    // done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mini_program_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static MiniProgramRecommendItemBinding bind(@o0_2 View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A null result breaks out with id still holding that view's ID, so only the first missing
    // view is named.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = d_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The text view is found under titleTV, although its field is textView.
      id = R.id.titleTV;
      TextView textView = d_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new MiniProgramRecommendItemBinding((LinearLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
