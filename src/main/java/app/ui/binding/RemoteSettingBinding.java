/*
 * Binds layout activity_remote_setting, a LinearLayout whose required children are an
 * IndicatorSeekBar, two Switch controls, three ImageViews, six TextViews, a FrameLayout and a
 * RelativeLayout. inflate builds the tree, and bind then looks up these fourteen children by id,
 * one at a time in a fixed order. Only when all are found does it hand them and the root to the
 * constructor. The first lookup that comes back null stops binding and raises a
 * NullPointerException naming that view's resource, so a layout edit that drops one of these ids
 * fails here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.link.R;
import com.selsarix.link.module.views.indicatorseekbar.IndicatorSeekBar;

/**
 * Every field is final and set once in the constructor, so an instance keeps pointing at the same
 * view objects for its whole lifetime.
 */
public final class RemoteSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IndicatorSeekBar indicatorSeekBar;

  @NonNull
  public final ImageView ivArz;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivVibrate;

  @NonNull
  public final FrameLayout speedLayout;

  @NonNull
  public final Switch switchSound;

  @NonNull
  public final Switch switchVibrate;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView tvSensorSpeed;

  @NonNull
  public final TextView tvSensorSpeedTips;

  @NonNull
  public final TextView tvSound;

  @NonNull
  public final TextView tvSoundTips;

  @NonNull
  public final TextView tvVibrate;

  @NonNull
  public final TextView tvVibrateTips;

  /**
   * The parameter order matches the field order and the order bind passes them; swapping two
   * same-typed parameters, such as the six TextViews, would still compile but wire the wrong
   * views.
   */
  public RemoteSettingBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorSeekBar indicatorSeekBar, @NonNull ImageView ivArz,
      @NonNull ImageView ivSound, @NonNull ImageView ivVibrate,
      @NonNull FrameLayout speedLayout, @NonNull Switch switchSound,
      @NonNull Switch switchVibrate, @NonNull RelativeLayout titleRl,
      @NonNull TextView tvSensorSpeed, @NonNull TextView tvSensorSpeedTips,
      @NonNull TextView tvSound, @NonNull TextView tvSoundTips, @NonNull TextView tvVibrate,
      @NonNull TextView tvVibrateTips) {
    this.rootView = rootView;
    this.indicatorSeekBar = indicatorSeekBar;
    this.ivArz = ivArz;
    this.ivSound = ivSound;
    this.ivVibrate = ivVibrate;
    this.speedLayout = speedLayout;
    this.switchSound = switchSound;
    this.switchVibrate = switchVibrate;
    this.titleRl = titleRl;
    this.tvSensorSpeed = tvSensorSpeed;
    this.tvSensorSpeedTips = tvSensorSpeedTips;
    this.tvSound = tvSound;
    this.tvSoundTips = tvSoundTips;
    this.tvVibrate = tvVibrate;
    this.tvVibrateTips = tvVibrateTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; attachToParent is honoured by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_remote_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // that failed.
    missingId: {
      // Lookups run in field order; if several children are missing, only the first one reached is
      // reported.
      id = R.id.indicatorSeekBar;
      IndicatorSeekBar indicatorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSeekBar == null) {
        break missingId;
      }

      id = R.id.ivArz;
      ImageView ivArz = ViewBindings.findChildViewById(rootView, id);
      if (ivArz == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivVibrate;
      ImageView ivVibrate = ViewBindings.findChildViewById(rootView, id);
      if (ivVibrate == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      FrameLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      // Switch here is the platform android.widget.Switch, so the layout's view at this id must be
      // that type or a subclass.
      id = R.id.switchSound;
      Switch switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switchVibrate;
      Switch switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.tvSensorSpeed;
      TextView tvSensorSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorSpeed == null) {
        break missingId;
      }

      id = R.id.tvSensorSpeedTips;
      TextView tvSensorSpeedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorSpeedTips == null) {
        break missingId;
      }

      id = R.id.tvSound;
      TextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tvSoundTips;
      TextView tvSoundTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundTips == null) {
        break missingId;
      }

      id = R.id.tvVibrate;
      TextView tvVibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrate == null) {
        break missingId;
      }

      id = R.id.tvVibrateTips;
      TextView tvVibrateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrateTips == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the root itself must be a
      // LinearLayout for the cast.
      return new RemoteSettingBinding((LinearLayout) rootView, indicatorSeekBar, ivArz, ivSound,
          ivVibrate, speedLayout, switchSound, switchVibrate, titleRl, tvSensorSpeed,
          tvSensorSpeedTips, tvSound, tvSoundTips, tvVibrate, tvVibrateTips);
    }
    // getResourceName gives the full package:type/name form of the id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
