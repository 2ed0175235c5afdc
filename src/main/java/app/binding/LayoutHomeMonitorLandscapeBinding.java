/*
 * Binds the layout_home_monitor_landscape layout: a RelativeLayout root holding a fullscreen
 * FrameLayout container, camera control groups, several ImageViews (back, hangup, mute, audio,
 * screenshot, up, down, remote camera control), an auto-track area, title and version text, and a
 * plain overlay View. bind runs sixteen child lookups in field order and casts the root once more
 * for rootLayout. Only then does it build the holder, so every field of a bound instance is
 * non-null. The inflate overloads only produce the tree and defer to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellaren.videocall.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeMonitorLandscapeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout cameraControlLayout;

  @NonNull
  public final LinearLayout cameraControlUpdownLayout;

  @NonNull
  public final FrameLayout fullscreenSurfaceContainer;

  @NonNull
  public final ImageView ivAudio;

  /**
   * Bound to R.id.iv_auto_track but typed as TextView, so that id must name a TextView or a
   * subclass of it in the layout.
   */
  @NonNull
  public final TextView autoTrack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView remoteCameraControl;

  @NonNull
  public final RelativeLayout rlAutoTrack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed as plain View, so any view class under view_overlay_landscape is accepted.
   */
  @NonNull
  public final View viewOverlayLandscape;

  /**
   * Eighteen parameters in a fixed order that bind's final call must match; eight of them are
   * ImageViews, so a swapped pair of those still compiles and silently binds the wrong view.
   */
  public LayoutHomeMonitorLandscapeBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout cameraControlLayout,
      @NonNull LinearLayout cameraControlUpdownLayout,
      @NonNull FrameLayout fullscreenSurfaceContainer, @NonNull ImageView ivAudio,
      @NonNull TextView autoTrack, @NonNull ImageView ivBack, @NonNull ImageView ivDown,
      @NonNull ImageView ivHangup, @NonNull ImageView ivMute, @NonNull ImageView ivScreenshot,
      @NonNull ImageView ivUp, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView remoteCameraControl, @NonNull RelativeLayout rlAutoTrack,
      @NonNull TextView tvTitle, @NonNull TextView tvVersion, @NonNull View viewOverlayLandscape) {
    this.root = root;
    this.cameraControlLayout = cameraControlLayout;
    this.cameraControlUpdownLayout = cameraControlUpdownLayout;
    this.fullscreenSurfaceContainer = fullscreenSurfaceContainer;
    this.ivAudio = ivAudio;
    this.autoTrack = autoTrack;
    this.ivBack = ivBack;
    this.ivDown = ivDown;
    this.ivHangup = ivHangup;
    this.ivMute = ivMute;
    this.ivScreenshot = ivScreenshot;
    this.ivUp = ivUp;
    this.rootLayout = rootLayout;
    this.remoteCameraControl = remoteCameraControl;
    this.rlAutoTrack = rlAutoTrack;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewOverlayLandscape = viewOverlayLandscape;
  }

  /**
   * Returns the same RelativeLayout that rootLayout holds, satisfying ViewBinding with the
   * narrower type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomeMonitorLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so layout_ attributes on the root are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMonitorLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred: the inflater gets false, and the root is added only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_monitor_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMonitorLandscapeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.camera_control_layout;
      RelativeLayout cameraControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraControlLayout == null) {
        break missingId;
      }

      id = R.id.camera_control_updown_layout;
      LinearLayout cameraControlUpdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraControlUpdownLayout == null) {
        break missingId;
      }

      id = R.id.fullscreen_surface_container;
      FrameLayout fullscreenSurfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSurfaceContainer == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_auto_track;
      TextView autoTrack = ViewBindings.findChildViewById(rootView, id);
      if (autoTrack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_hangup;
      ImageView ivHangup = ViewBindings.findChildViewById(rootView, id);
      if (ivHangup == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      // Placed after the ivUp check, so id still holds R.id.iv_up; a non-RelativeLayout root
      // throws ClassCastException here, before the remaining five lookups.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.remote_camera_control;
      ImageView remoteCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (remoteCameraControl == null) {
        break missingId;
      }

      id = R.id.rl_auto_track;
      RelativeLayout rlAutoTrack = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoTrack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_overlay_landscape;
      // The search covers only descendants of rootView, so giving the root itself one of these
      // sixteen ids would not satisfy its lookup.
      View viewOverlayLandscape = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayLandscape == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root and rootLayout arguments are both
      // the cast rootView.
      return new LayoutHomeMonitorLandscapeBinding((RelativeLayout) rootView, cameraControlLayout,
          cameraControlUpdownLayout, fullscreenSurfaceContainer, ivAudio, autoTrack, ivBack, ivDown,
          ivHangup, ivMute, ivScreenshot, ivUp, rootLayout, remoteCameraControl, rlAutoTrack,
          tvTitle, tvVersion, viewOverlayLandscape);
    }
    // Example: if tv_title and tv_version are both absent, id is R.id.tv_title when the block
    // exits, so only <package>:id/tv_title is reported and the overlay view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
