/*
 * Binds the share dialog layout: an icon, four text labels and a FrameLayout bottom container
 * under a ConstraintLayout root. bind checks the icon first, then the container and the labels,
 * and builds the binding only if all six are present; otherwise it throws naming the first absent
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.link.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShareLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final TextView shareTextFour;

  @NonNull
  public final TextView shareTextOne;

  @NonNull
  public final TextView shareTextThree;

  @NonNull
  public final TextView shareTextTwo;

  /**
   * shareIcon is declared last among the fields, yet it is the constructor's first view argument
   * and the first view bind looks up.
   */
  @NonNull
  public final ImageView shareIcon;

  /**
   * The four TextView parameters share a type, so passing them out of order still compiles but
   * binds each label to the wrong field.
   */
  public DialogShareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareIcon, @NonNull FrameLayout bottomContainer,
      @NonNull TextView shareTextFour, @NonNull TextView shareTextOne,
      @NonNull TextView shareTextThree, @NonNull TextView shareTextTwo) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.bottomContainer = bottomContainer;
    this.shareTextFour = shareTextFour;
    this.shareTextOne = shareTextOne;
    this.shareTextThree = shareTextThree;
    this.shareTextTwo = shareTextTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
    // addView attaches the root after inflation; the parent must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.share_icon;
      ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // bottomContainer is read from the layout_share_bottom_container id, whose name differs from
      // the field's.
      id = R.id.layout_share_bottom_container;
      FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.share_text_four;
      TextView shareTextFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareTextFour == null) {
        break missingId;
      }

      id = R.id.share_text_one;
      TextView shareTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareTextOne == null) {
        break missingId;
      }

      id = R.id.share_text_three;
      TextView shareTextThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareTextThree == null) {
        break missingId;
      }

      id = R.id.share_text_two;
      TextView shareTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareTextTwo == null) {
        break missingId;
      }

      return new DialogShareLayoutBinding((ConstraintLayout) rootView, shareIcon, bottomContainer,
          shareTextFour, shareTextOne, shareTextThree, shareTextTwo);
    }
    // Runs only after a break; id names the view whose lookup failed and is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
