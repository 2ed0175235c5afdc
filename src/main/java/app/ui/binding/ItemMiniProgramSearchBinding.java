package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;
import com.google.android.material.imageview.ShapeableImageView;

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binding for item_mini_program_search, with three required children under a ConstraintLayout
 * root.
 */
public final class ItemMiniProgramSearchBinding implements c_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final TextView descriptionText;

  @o0_2
  public final ShapeableImageView imageView;

  @o0_2
  public final TextView titleText;

  public ItemMiniProgramSearchBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 TextView descriptionText, @o0_2 ShapeableImageView imageView,
      @o0_2 TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @o0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @o0_2
  public static ItemMiniProgramSearchBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ItemMiniProgramSearchBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Not attached at inflate time, so the result is the item root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mini_program_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ItemMiniProgramSearchBinding bind(@o0_2 View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookup order decides which ID is reported when several views are absent.
    missingId: {
      id = R.id.descriptionTV;
      TextView descriptionText = d_2.a(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The view found here is assigned to ShapeableImageView, so a plain ImageView under this ID
      // would fail with ClassCastException.
      id = R.id.imageView;
      ShapeableImageView imageView = d_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemMiniProgramSearchBinding((ConstraintLayout) rootView, descriptionText, imageView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
