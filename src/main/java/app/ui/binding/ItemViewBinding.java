/*
 * Binds layout_item_view, a RelativeLayout item whose nested RelativeLayout dragView sits
 * alongside left and right logo images and a title text. inflate creates the tree and passes it to
 * bind. bind looks the four children up in order and builds the binding only when all are present;
 * otherwise it throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;

public final class ItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dragView;

  @NonNull
  public final ImageView logoLeftIV;

  @NonNull
  public final ImageView logoRightIV;

  @NonNull
  public final TextView titleTV;

  public ItemViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dragView,
      @NonNull ImageView logoLeftIV, @NonNull ImageView logoRightIV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.logoLeftIV = logoLeftIV;
    this.logoRightIV = logoRightIV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached with no parent; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so the root is added at most once, by the
    // check below.
    View root = inflater.inflate(R.layout.layout_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order is dragView, left logo, right logo, title; a layout missing both logos reports only
    // logoLeftIV.
    missingId: {
      id = R.id.dragView;
      RelativeLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.logoLeftIV;
      ImageView logoLeftIV = ViewBindings.findChildViewById(rootView, id);
      if (logoLeftIV == null) {
        break missingId;
      }

      id = R.id.logoRightIV;
      ImageView logoRightIV = ViewBindings.findChildViewById(rootView, id);
      if (logoRightIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or the cast throws before the binding is built.
      return new ItemViewBinding((RelativeLayout) rootView, dragView, logoLeftIV, logoRightIV,
          titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
