/*
 * Binds the portrait monitor layout, which has call controls (audio, mute, hang-up, screenshot,
 * fullscreen), up/down camera controls, a loading area with tip lines, a small surface container
 * and an overlay view. inflate creates the view tree and passes its root to bind. bind looks up
 * twenty-two children in a fixed order and builds the binding only once all are present. The first
 * absent id ends the lookups and is reported by name in the exception. Callers can therefore rely
 * on every field being non-null once they hold an instance.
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

public final class LayoutHomeMonitorPortraitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout cameraControlLayout;

  @NonNull
  public final LinearLayout cameraControlUpdownLayout;

  /**
   * Bound from iv_audio; a separate view from ivMute, so the layout must provide both ids.
   */
  @NonNull
  public final ImageView ivAudio;

  /**
   * Declared as a TextView although its name starts with iv, so this field offers TextView methods
   * and not ImageView ones; the layout must use a TextView or a subclass for iv_auto_track.
   */
  @NonNull
  public final TextView ivAutoTrack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivFullscreen;

  /**
   * A second view under its own id iv_fullscreen2; bind requires both this and iv_fullscreen, so
   * neither can be removed from the layout alone.
   */
  @NonNull
  public final ImageView ivFullscreen2;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final ImageView ivWait;

  /**
   * Holds the RelativeLayout found under loading_layout; the two tip lines and ivWait are bound as
   * their own fields.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ImageView remoteCameraControl;

  /**
   * A FrameLayout found under small_surface_container; the typed assignment in bind throws
   * ClassCastException if the layout uses a different container class there.
   */
  @NonNull
  public final FrameLayout smallSurfaceContainer;

  @NonNull
  public final TextView tvTipLine1;

  @NonNull
  public final TextView tvTipLine2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed as plain View, so any widget with the view_overlay_portrait id satisfies bind; callers
   * get only View methods through it.
   */
  @NonNull
  public final View viewOverlayPortrait;

  /**
   * Takes twenty-three views, including eleven ImageViews and six TextViews, in the exact order
   * bind passes them; same-typed arguments swapped by mistake still compile but bind the wrong
   * views.
   */
  public LayoutHomeMonitorPortraitBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout cameraControlLayout,
      @NonNull LinearLayout cameraControlUpdownLayout, @NonNull ImageView ivAudio,
      @NonNull TextView ivAutoTrack, @NonNull ImageView ivBack, @NonNull ImageView ivDown,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivFullscreen2,
      @NonNull ImageView ivHangup, @NonNull ImageView ivMute, @NonNull ImageView ivScreenshot,
      @NonNull ImageView ivUp, @NonNull ImageView ivWait, @NonNull RelativeLayout loadingLayout,
      @NonNull ImageView remoteCameraControl, @NonNull FrameLayout smallSurfaceContainer,
      @NonNull TextView tvTipLine1, @NonNull TextView tvTipLine2, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion, @NonNull View viewOverlayPortrait) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.cameraControlLayout = cameraControlLayout;
    this.cameraControlUpdownLayout = cameraControlUpdownLayout;
    this.ivAudio = ivAudio;
    this.ivAutoTrack = ivAutoTrack;
    this.ivBack = ivBack;
    this.ivDown = ivDown;
    this.ivFullscreen = ivFullscreen;
    this.ivFullscreen2 = ivFullscreen2;
    this.ivHangup = ivHangup;
    this.ivMute = ivMute;
    this.ivScreenshot = ivScreenshot;
    this.ivUp = ivUp;
    this.ivWait = ivWait;
    this.loadingLayout = loadingLayout;
    this.remoteCameraControl = remoteCameraControl;
    this.smallSurfaceContainer = smallSurfaceContainer;
    this.tvTipLine1 = tvTipLine1;
    this.tvTipLine2 = tvTipLine2;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewOverlayPortrait = viewOverlayPortrait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomeMonitorPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMonitorPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets layout params for that container; attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_home_monitor_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMonitorPortraitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // The lookups run in the order written, and the first miss skips all later ones, so a layout
      // missing several ids reports only the earliest.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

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

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_auto_track;
      // The typed local makes this a TextView lookup; an ImageView with this id would throw
      // ClassCastException here.
      TextView ivAutoTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoTrack == null) {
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

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen2;
      ImageView ivFullscreen2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen2 == null) {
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
      // ivUp and ivDown are both required, separate views, each with its own id.
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.iv_wait;
      ImageView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.remote_camera_control;
      ImageView remoteCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (remoteCameraControl == null) {
        break missingId;
      }

      id = R.id.small_surface_container;
      FrameLayout smallSurfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallSurfaceContainer == null) {
        break missingId;
      }

      id = R.id.tv_tip_line1;
      TextView tvTipLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLine1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_line2;
      TextView tvTipLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLine2 == null) {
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

      id = R.id.view_overlay_portrait;
      // Any View type passes this lookup, so only absence of the id can fail here.
      View viewOverlayPortrait = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayPortrait == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root throws ClassCastException after all
      // twenty-two children are found.
      return new LayoutHomeMonitorPortraitBinding((RelativeLayout) rootView, bottomLayout,
          cameraControlLayout, cameraControlUpdownLayout, ivAudio, ivAutoTrack, ivBack, ivDown,
          ivFullscreen, ivFullscreen2, ivHangup, ivMute, ivScreenshot, ivUp, ivWait, loadingLayout,
          remoteCameraControl, smallSurfaceContainer, tvTipLine1, tvTipLine2, tvTitle, tvVersion,
          viewOverlayPortrait);
    }
    // If camera_control_layout is missing, bottom_layout was found first, so id still holds
    // camera_control_layout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
