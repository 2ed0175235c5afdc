package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Holds the background view and the content container of activity_bottom_dialog.
 */
public final class ActivityBottomDialogBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final View background;

  @o0_2
  public final RelativeLayout content;

  public ActivityBottomDialogBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 View background, @o0_2 RelativeLayout content) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
  }

  @Override
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static ActivityBottomDialogBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityBottomDialogBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind() gets the layout root. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityBottomDialogBinding bind(@o0_2 View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.background;
      // No cast is applied, so background may be any View type in the layout.
      View background = d_2.a(rootView, id);
      if (background == null) {
        break missingId;
      }

      // This id comes from com.king.zxing.R, not the app's R. The layout must use that id for the
      // content container, or it is reported missing.
      id = com.king.zxing.R.id.content;
      RelativeLayout content = (RelativeLayout) d_2.a(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      return new ActivityBottomDialogBinding((ConstraintLayout) rootView, background, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
