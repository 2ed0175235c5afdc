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

import j.o0_2;
import j.q0_2;
import w3.c_2;
import w3.d_2;

/**
 * Binding for activity_sidebar: a FrameLayout root plus seventeen required child views. Building
 * it through bind guarantees none of them is null.
 */
public final class SidebarBinding implements c_2 {
  @o0_2
  public final FrameLayout rootView;

  @o0_2
  public final RelativeLayout aboutBtn;

  @o0_2
  public final RelativeLayout addDeviceBtn;

  @o0_2
  public final RelativeLayout feedbackBtn;

  @o0_2
  public final ImageView ivAboutIcon;

  @o0_2
  public final ImageView ivAddDeviceIcon;

  @o0_2
  public final ImageView ivConfigIcon;

  @o0_2
  public final ImageView ivFeedbackIcon;

  @o0_2
  public final ShapeableImageView ivHead;

  @o0_2
  public final ImageView ivLogcat;

  @o0_2
  public final ImageView ivMiniProgram;

  @o0_2
  public final ImageView ivSettingIcon;

  @o0_2
  public final RelativeLayout sidebarLayout1;

  @o0_2
  public final RelativeLayout sidebarLayout2;

  @o0_2
  public final RelativeLayout remoteCtrlSettingBtn;

  @o0_2
  public final RelativeLayout serverConfigBtn;

  /**
   * Typed as plain View, so trans_layout may be any view type.
   */
  @o0_2
  public final View transLayout;

  @o0_2
  public final TextView tvNickName;

  public SidebarBinding(@o0_2 FrameLayout rootView, @o0_2 RelativeLayout aboutBtn,
      @o0_2 RelativeLayout addDeviceBtn, @o0_2 RelativeLayout feedbackBtn,
      @o0_2 ImageView ivAboutIcon, @o0_2 ImageView ivAddDeviceIcon,
      @o0_2 ImageView ivConfigIcon, @o0_2 ImageView ivFeedbackIcon,
      @o0_2 ShapeableImageView ivHead, @o0_2 ImageView ivLogcat,
      @o0_2 ImageView ivMiniProgram, @o0_2 ImageView ivSettingIcon,
      @o0_2 RelativeLayout sidebarLayout1, @o0_2 RelativeLayout sidebarLayout2,
      @o0_2 RelativeLayout remoteCtrlSettingBtn, @o0_2 RelativeLayout serverConfigBtn,
      @o0_2 View transLayout, @o0_2 TextView tvNickName) {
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
  @o0_2
  public FrameLayout a() {
    return rootView;
  }

  @o0_2
  public static SidebarBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static SidebarBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root rather than parent, and bind depends
    // on that root. Parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_sidebar, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static SidebarBinding bind(@o0_2 View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Checks stop at the first null. With several missing ids, only the earliest in this order
    // appears in the message.
    missingId: {
      id = R.id.about_btn;
      RelativeLayout aboutBtn = d_2.a(rootView, id);
      if (aboutBtn == null) {
        break missingId;
      }

      id = R.id.add_device_btn;
      RelativeLayout addDeviceBtn = d_2.a(rootView, id);
      if (addDeviceBtn == null) {
        break missingId;
      }

      id = R.id.feedback_btn;
      RelativeLayout feedbackBtn = d_2.a(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.ivAboutIcon;
      ImageView ivAboutIcon = d_2.a(rootView, id);
      if (ivAboutIcon == null) {
        break missingId;
      }

      id = R.id.ivAddDeviceIcon;
      ImageView ivAddDeviceIcon = d_2.a(rootView, id);
      if (ivAddDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ivConfigIcon;
      ImageView ivConfigIcon = d_2.a(rootView, id);
      if (ivConfigIcon == null) {
        break missingId;
      }

      id = R.id.ivFeedbackIcon;
      ImageView ivFeedbackIcon = d_2.a(rootView, id);
      if (ivFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // The same call is assigned to differently typed locals. A view under ivHead that is not a
      // ShapeableImageView fails with ClassCastException, not the missing-view message.
      ShapeableImageView ivHead = d_2.a(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivLogcat;
      ImageView ivLogcat = d_2.a(rootView, id);
      if (ivLogcat == null) {
        break missingId;
      }

      id = R.id.ivMiniProgram;
      ImageView ivMiniProgram = d_2.a(rootView, id);
      if (ivMiniProgram == null) {
        break missingId;
      }

      id = R.id.ivSettingIcon;
      ImageView ivSettingIcon = d_2.a(rootView, id);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.sidebarLayout1;
      RelativeLayout sidebarLayout1 = d_2.a(rootView, id);
      if (sidebarLayout1 == null) {
        break missingId;
      }

      id = R.id.sidebarLayout2;
      RelativeLayout sidebarLayout2 = d_2.a(rootView, id);
      if (sidebarLayout2 == null) {
        break missingId;
      }

      id = R.id.remote_ctrl_setting_btn;
      RelativeLayout remoteCtrlSettingBtn = d_2.a(rootView, id);
      if (remoteCtrlSettingBtn == null) {
        break missingId;
      }

      id = R.id.server_config_btn;
      RelativeLayout serverConfigBtn = d_2.a(rootView, id);
      if (serverConfigBtn == null) {
        break missingId;
      }

      id = R.id.trans_layout;
      View transLayout = d_2.a(rootView, id);
      if (transLayout == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = d_2.a(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups succeed. A non-FrameLayout root throws
      // ClassCastException here.
      return new SidebarBinding((FrameLayout) rootView, aboutBtn, addDeviceBtn, feedbackBtn,
          ivAboutIcon, ivAddDeviceIcon, ivConfigIcon, ivFeedbackIcon, ivHead, ivLogcat,
          ivMiniProgram, ivSettingIcon, sidebarLayout1, sidebarLayout2, remoteCtrlSettingBtn,
          serverConfigBtn, transLayout, tvNickName);
    }
    // id holds the first id whose lookup gave null. getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
