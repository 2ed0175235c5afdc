/*
 * Gives typed access to the call screen's views, so callers use fields instead of repeated id
 * lookups. An inflate method builds the view tree and hands its root to bind; a caller that
 * already has the tree can call bind directly. bind looks up each required child and passes them
 * all to the constructor. The fields are final and set once, so binding a new tree needs a new
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellaren.videocall.R;

/**
 * 音视频通话
 */
public final class ActivityMeetBinding implements ViewBinding {
  /** 音视频通话 */
  @NonNull
  public final RelativeLayout root;

  /** 音视频通话 */
  @NonNull
  public final ImageView audioClose;

  /** 音视频通话 */
  @NonNull
  public final TextView audioTip;

  /** 音视频通话界面：时间 */
  @NonNull
  public final Chronometer avchatTime;

  /** 音视频通话 */
  @NonNull
  public final RelativeLayout buttons;

  /** 音视频通话 */
  @NonNull
  public final ImageView hangup;

  /** 音视频通话 */
  @NonNull
  public final TextView hangupTip;

  /** 音视频通话 */
  @NonNull
  public final ImageView invitaOther;

  /** 音视频通话 */
  @NonNull
  public final ImageView ivCameraSwitch;

  /** 音视频通话 */
  @NonNull
  public final LinearLayout llCameraSwitch;

  /** 音视频通话 */
  @NonNull
  public final LinearLayout llInvitaOther;

  /** 多人通话 */
  @NonNull
  public final LinearLayout multiCallContainer;

  /** 音视频通话界面：根布局 */
  @NonNull
  public final RelativeLayout rootContainer;

  /** 音视频通话界面：状态 */
  @NonNull
  public final TextView state;

  /** 音视频通话 */
  @NonNull
  public final LinearLayout timeGroup;

  /** 音视频通话 */
  @NonNull
  public final ImageView videoClose;

  /** 音视频通话 */
  @NonNull
  public final TextView videoTip;

  /**
   * Stores the views without checking them. Only bind guarantees that each view is non-null and
   * that all come from one tree. Code that calls this directly must keep that rule itself, and
   * must pass the same RelativeLayout as both root and rootContainer to match what bind produces.
   */
  public ActivityMeetBinding(@NonNull RelativeLayout root,
      @NonNull ImageView audioClose, @NonNull TextView audioTip, @NonNull Chronometer avchatTime,
      @NonNull RelativeLayout buttons, @NonNull ImageView hangup, @NonNull TextView hangupTip,
      @NonNull ImageView invitaOther, @NonNull ImageView ivCameraSwitch,
      @NonNull LinearLayout llCameraSwitch, @NonNull LinearLayout llInvitaOther,
      @NonNull LinearLayout multiCallContainer, @NonNull RelativeLayout rootContainer, @NonNull TextView state,
      @NonNull LinearLayout timeGroup, @NonNull ImageView videoClose, @NonNull TextView videoTip) {
    this.root = root;
    this.audioClose = audioClose;
    this.audioTip = audioTip;
    this.avchatTime = avchatTime;
    this.buttons = buttons;
    this.hangup = hangup;
    this.hangupTip = hangupTip;
    this.invitaOther = invitaOther;
    this.ivCameraSwitch = ivCameraSwitch;
    this.llCameraSwitch = llCameraSwitch;
    this.llInvitaOther = llInvitaOther;
    this.multiCallContainer = multiCallContainer;
    this.rootContainer = rootContainer;
    this.state = state;
    this.timeGroup = timeGroup;
    this.videoClose = videoClose;
    this.videoTip = videoTip;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to turn them into
   * LayoutParams, so they are ignored until the view is added somewhere.
   */
  @NonNull
  public static ActivityMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and uses parent only to build the root's LayoutParams.
    // Attaching by hand below means bind gets the layout's root, not the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.activity_meet_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order and stops at the first one missing. id always holds the id
   * being looked up, so after a break it names the missing view. rootView must be a
   * RelativeLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityMeetBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block and falls through to the exception below. Success returns from
    // inside the block, so only a failure reaches the end.
    missingId: {
      id = R.id.audio_close;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has this id.
      ImageView audioClose = ViewBindings.findChildViewById(rootView, id);
      if (audioClose == null) {
        break missingId;
      }

      id = R.id.audio_tip;
      TextView audioTip = ViewBindings.findChildViewById(rootView, id);
      if (audioTip == null) {
        break missingId;
      }

      id = R.id.avchat_time;
      Chronometer avchatTime = ViewBindings.findChildViewById(rootView, id);
      if (avchatTime == null) {
        break missingId;
      }

      id = R.id.buttons;
      RelativeLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.hangup;
      ImageView hangup = ViewBindings.findChildViewById(rootView, id);
      if (hangup == null) {
        break missingId;
      }

      id = R.id.hangup_tip;
      TextView hangupTip = ViewBindings.findChildViewById(rootView, id);
      if (hangupTip == null) {
        break missingId;
      }

      id = R.id.invita_other;
      ImageView invitaOther = ViewBindings.findChildViewById(rootView, id);
      if (invitaOther == null) {
        break missingId;
      }

      id = R.id.iv_camera_switch;
      ImageView ivCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.ll_camera_switch;
      LinearLayout llCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSwitch == null) {
        break missingId;
      }

      id = R.id.ll_invita_other;
      LinearLayout llInvitaOther = ViewBindings.findChildViewById(rootView, id);
      if (llInvitaOther == null) {
        break missingId;
      }

      id = R.id.multi_call_container;
      LinearLayout multiCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiCallContainer == null) {
        break missingId;
      }

      // The root is not looked up. It is cast and reused, so root and rootContainer are the same
      // object, and this cast runs before the state lookup.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.time_group;
      LinearLayout timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.video_close;
      ImageView videoClose = ViewBindings.findChildViewById(rootView, id);
      if (videoClose == null) {
        break missingId;
      }

      id = R.id.video_tip;
      TextView videoTip = ViewBindings.findChildViewById(rootView, id);
      if (videoTip == null) {
        break missingId;
      }

      return new ActivityMeetBinding((RelativeLayout) rootView, audioClose, audioTip, avchatTime,
          buttons, hangup, hangupTip, invitaOther, ivCameraSwitch, llCameraSwitch, llInvitaOther,
          multiCallContainer, rootContainer, state, timeGroup, videoClose, videoTip);
    }
    // Turns the numeric id into its package:type/entry name. For example, if hangup is absent but
    // the four views before it exist, id still equals R.id.hangup and the message ends in
    // id/hangup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so any binding a caller receives has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
