/*
 * Binds the sidebar layout, a FrameLayout root holding seventeen required views: seven
 * RelativeLayouts, seven ImageViews, a ShapeableImageView, a TextView and a plain View. bind looks
 * up the ids one at a time in the order written and builds the binding only when every one
 * resolves. The first absent id stops the search, and its name is reported in a
 * NullPointerException. inflate always passes its root to bind, so an inflated SidebarBinding has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsarix.link.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SidebarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout aboutBtn;

  @NonNull
  public final RelativeLayout addDeviceBtn;

  @NonNull
  public final RelativeLayout feedbackBtn;

  @NonNull
  public final ImageView ivAboutIcon;

  @NonNull
  public final ImageView ivAddDeviceIcon;

  @NonNull
  public final ImageView ivConfigIcon;

  @NonNull
  public final ImageView ivFeedbackIcon;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final ImageView ivLogcat;

  @NonNull
  public final ImageView ivMiniProgram;

  @NonNull
  public final ImageView ivSettingIcon;

  /**
   * Bound to the view with id logcatLayout; the field name does not follow the id, so search by
   * that id when tracing it in the layout.
   */
  @NonNull
  public final RelativeLayout sidebarLayout1;

  /**
   * Bound to the view with id miniProgramLayout, not to an id matching the field name.
   */
  @NonNull
  public final RelativeLayout sidebarLayout2;

  @NonNull
  public final RelativeLayout remoteCtrlSettingBtn;

  @NonNull
  public final RelativeLayout serverConfigBtn;

  /**
   * Typed as plain View, so any view class under trans_layout satisfies the lookup, but callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View transLayout;

  @NonNull
  public final TextView tvNickName;

  /**
   * The parameter order must match the argument order in bind's final call. Many parameters share
   * a type, so a swap would still compile and bind the wrong views.
   */
  public SidebarBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout aboutBtn,
      @NonNull RelativeLayout addDeviceBtn, @NonNull RelativeLayout feedbackBtn,
      @NonNull ImageView ivAboutIcon, @NonNull ImageView ivAddDeviceIcon,
      @NonNull ImageView ivConfigIcon, @NonNull ImageView ivFeedbackIcon,
      @NonNull ShapeableImageView ivHead, @NonNull ImageView ivLogcat,
      @NonNull ImageView ivMiniProgram, @NonNull ImageView ivSettingIcon,
      @NonNull RelativeLayout sidebarLayout1, @NonNull RelativeLayout sidebarLayout2,
      @NonNull RelativeLayout remoteCtrlSettingBtn, @NonNull RelativeLayout serverConfigBtn,
      @NonNull View transLayout, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.aboutBtn = aboutBtn;
    this.addDeviceBtn = addDeviceBtn;
    this.feedbackBtn = feedbackBtn;
    this.ivAboutIcon = ivAboutIcon;
    this.ivAddDeviceIcon = ivAddDeviceIcon;
    this.ivConfigIcon = ivConfigIcon;
    this.ivFeedbackIcon = ivFeedbackIcon;
    this.ivHead = ivHead;
    this.ivLogcat = ivLogcat;
    this.ivMiniProgram = ivMiniProgram;
    this.ivSettingIcon = ivSettingIcon;
    this.sidebarLayout1 = sidebarLayout1;
    this.sidebarLayout2 = sidebarLayout2;
    this.remoteCtrlSettingBtn = remoteCtrlSettingBtn;
    this.serverConfigBtn = serverConfigBtn;
    this.transLayout = transLayout;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; it is attached through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SidebarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Order matters only for the error. For example, if both ivHead and tvNickName are absent, the
    // search stops at ivHead, eighth in line, and only that name is reported.
    missingId: {
      id = R.id.about_btn;
      RelativeLayout aboutBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutBtn == null) {
        break missingId;
      }

      id = R.id.add_device_btn;
      RelativeLayout addDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceBtn == null) {
        break missingId;
      }

      id = R.id.feedback_btn;
      RelativeLayout feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.ivAboutIcon;
      ImageView ivAboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutIcon == null) {
        break missingId;
      }

      id = R.id.ivAddDeviceIcon;
      ImageView ivAddDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ivConfigIcon;
      ImageView ivConfigIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigIcon == null) {
        break missingId;
      }

      id = R.id.ivFeedbackIcon;
      ImageView ivFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackIcon == null) {
        break missingId;
      }

      // Declared as ShapeableImageView, so if the view with id ivHead is some other type,
      // assigning the generic lookup's result throws ClassCastException here rather than returning
      // null.
      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivLogcat;
      ImageView ivLogcat = ViewBindings.findChildViewById(rootView, id);
      if (ivLogcat == null) {
        break missingId;
      }

      id = R.id.ivMiniProgram;
      ImageView ivMiniProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniProgram == null) {
        break missingId;
      }

      id = R.id.ivSettingIcon;
      ImageView ivSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.logcatLayout;
      RelativeLayout sidebarLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (sidebarLayout1 == null) {
        break missingId;
      }

      id = R.id.miniProgramLayout;
      RelativeLayout sidebarLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (sidebarLayout2 == null) {
        break missingId;
      }

      id = R.id.remote_ctrl_setting_btn;
      RelativeLayout remoteCtrlSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (remoteCtrlSettingBtn == null) {
        break missingId;
      }

      id = R.id.server_config_btn;
      RelativeLayout serverConfigBtn = ViewBindings.findChildViewById(rootView, id);
      if (serverConfigBtn == null) {
        break missingId;
      }

      id = R.id.trans_layout;
      View transLayout = ViewBindings.findChildViewById(rootView, id);
      if (transLayout == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the remaining arguments follow the constructor's parameter
      // order exactly.
      return new SidebarBinding((FrameLayout) rootView, aboutBtn, addDeviceBtn, feedbackBtn,
          ivAboutIcon, ivAddDeviceIcon, ivConfigIcon, ivFeedbackIcon, ivHead, ivLogcat,
          ivMiniProgram, ivSettingIcon, sidebarLayout1, sidebarLayout2, remoteCtrlSettingBtn,
          serverConfigBtn, transLayout, tvNickName);
    }
    // Reached only through a break, so id names the first of the seventeen lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
