/*
 * Binds the fragment_ctrl_header layout, whose root is a CustomRelativeLayout, to seventeen final
 * view fields: containers, several ImageViews, a screenshot frame and a bottom bar with an icon
 * and three text views. inflate builds the tree unattached, optionally adds it to the parent, and
 * passes it to bind. bind resolves fifteen views by id in a fixed order inside a labelled block,
 * reusing the root itself for customLayout, and constructs the binding only when all lookups
 * succeed. Otherwise the id of the first missing view becomes the resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.home.view.CustomRelativeLayout;

public final class FragmentNorsaVioBinding implements ViewBinding {
  @NonNull
  public final CustomRelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View rather than ImageView, so through this field only View methods are
   * available without a cast.
   */
  @NonNull
  public final View ivTopArrow;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the same object as rootView, because bind fills both from the root; changes made through
   * either field affect one view.
   */
  @NonNull
  public final CustomRelativeLayout customLayout;

  @NonNull
  public final FrameLayout screenshotLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvAction;

  public FragmentNorsaVioBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout controlLayout,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivCenter,
      @NonNull ImageView ivBack, @NonNull View ivTopArrow, @NonNull ImageView ivShare,
      @NonNull ImageView ivClose, @NonNull CustomRelativeLayout customLayout,
      @NonNull FrameLayout screenshotLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle,
      @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.controlLayout = controlLayout;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivCenter = ivCenter;
    this.ivBack = ivBack;
    this.ivTopArrow = ivTopArrow;
    this.ivShare = ivShare;
    this.ivClose = ivClose;
    this.customLayout = customLayout;
    this.screenshotLayout = screenshotLayout;
    this.bottomLayout = bottomLayout;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNorsaVioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNorsaVioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is fragment_ctrl_header, and bind expects that layout's ids.
    // Attaching is done by addView afterwards, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_ctrl_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNorsaVioBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view. If
    // ivShare is absent, id is R.id.ivShare and the views from screenshotLayout onward are never
    // searched.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivCenter;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTopArrow;
      View ivTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopArrow == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // customLayout is the root itself rather than a child lookup, so it cannot be missing and id
      // is left unchanged. A root that is not a CustomRelativeLayout throws ClassCastException
      // here, before the later lookups run.
      CustomRelativeLayout customLayout = (CustomRelativeLayout) rootView;

      id = R.id.screenshotLayout;
      FrameLayout screenshotLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenshotLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups returned non-null; rootView and customLayout receive
      // the same object.
      return new FragmentNorsaVioBinding((CustomRelativeLayout) rootView, constraintLayout,
          controlLayout, ivLeft, ivRight, ivCenter, ivBack, ivTopArrow, ivShare, ivClose,
          customLayout, screenshotLayout, bottomLayout, ivIcon, tvTitle, tvSubtitle, tvAction);
    }
    // The numeric id is turned into its resource name, so the exception message says which view
    // the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
