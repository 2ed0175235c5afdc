/*
 * Binds a title-bar layout and exposes its back icon, a right-side icon and text, and two title
 * texts as typed fields. inflate creates the views and passes the root to bind. bind checks five
 * children in order and builds the binding only when all are present, otherwise it throws with the
 * missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellaren.videocall.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVideocallTitlebarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivBack;

  /**
   * The right-side icon and the right-side text are separate ids, and bind requires both, so a
   * layout with only one of them fails.
   */
  @NonNull
  public final ImageView ivRightButton;

  @NonNull
  public final TextView tvRightButton;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three of the arguments are TextViews; they must stay in bind's order, since a swap compiles
   * and binds the wrong text.
   */
  public LayoutVideocallTitlebarBinding(@NonNull RelativeLayout root, @NonNull ImageView ivBack,
      @NonNull ImageView ivRightButton, @NonNull TextView tvRightButton,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivRightButton = ivRightButton;
    this.tvRightButton = tvRightButton;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVideocallTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideocallTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when given; attaching then depends only on attachToParent,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_videocall_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideocallTitlebarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // The ids here are camelCase and must match the layout exactly; the first absent one ends
      // the lookups.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRightButton;
      ImageView ivRightButton = ViewBindings.findChildViewById(rootView, id);
      if (ivRightButton == null) {
        break missingId;
      }

      id = R.id.tvRightButton;
      TextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root throws ClassCastException rather than the
      // missing-view exception.
      return new LayoutVideocallTitlebarBinding((RelativeLayout) rootView, ivBack, ivRightButton,
          tvRightButton, tvSubTitle, tvTitle);
    }
    // With tvSubTitle missing, the three earlier lookups succeeded, so id holds tvSubTitle and the
    // message ends in id/tvSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
