/*
 * Gives typed access to the password-setting screen's views under a ConstraintLayout root: three
 * TextViews, the PasswordSetView and the CommonTitleBar. inflate loads the activity_password_set
 * layout and hands it to bind. bind looks up all five children in a fixed order before
 * constructing anything, so a binding either holds every view or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.family.password.PasswordSetView;
import com.selsarix.link.module.views.CommonTitleBar;

public final class ActivityPasswordSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView errorTipTv;

  @NonNull
  public final PasswordSetView passwordSetView;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Takes the views as already resolved, so code calling it directly skips the missing-view checks
   * that bind performs.
   */
  public ActivityPasswordSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTv, @NonNull TextView errorTipTv,
      @NonNull PasswordSetView passwordSetView, @NonNull TextView tipsTv,
      @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.errorTipTv = errorTipTv;
    this.passwordSetView = passwordSetView;
    this.tipsTv = tipsTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind always receives the layout's own root, not the
    // parent; attaching is done separately by addView when requested.
    View root = inflater.inflate(R.layout.activity_password_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordSetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    // Lookups run in declaration order and stop at the first miss; if both error_tip_tv and
    // tips_tv were absent, only error_tip_tv would be reported because it is checked first.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.error_tip_tv;
      TextView errorTipTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTipTv == null) {
        break missingId;
      }

      id = R.id.password_set_view;
      PasswordSetView passwordSetView = ViewBindings.findChildViewById(rootView, id);
      if (passwordSetView == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the cast to ConstraintLayout
      // throws ClassCastException if the layout root is of another type.
      return new ActivityPasswordSetBinding((ConstraintLayout) rootView, descriptionTv, errorTipTv,
          passwordSetView, tipsTv, titleBar);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // message, and it throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
