/*
 * Shows the remote-control settings screen: a vibration switch, a sound switch and a 0 to 100
 * sensitivity seek bar, each backed by a SpUtils preference and reported to AnalyticsHub. onCreate
 * runs initViews, which restores the saved sensitivity and shows its row only when the current
 * device supports it. It then runs bindListeners, which restores the switches and attaches the
 * handlers. The anonymous listeners reach the activity's fields and methods through the static
 * accessors at the end of the class, and sensitivity is written half a second after the finger
 * lifts from the bar.
 */
package com.selsarix.link.module.remote;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.analytics.AnalyticsHub;
import app.analytics.ParamsBuilder;
import app.delegates.SpUtils;

import com.selsarix.commonlib.base.BaseActivity;
import com.selsarix.link.R;
import com.selsarix.link.cyridex.data.device.CLDevice;
import com.selsarix.link.cyridex.data.device.CLDeviceExtKt;
import com.selsarix.link.module.views.indicatorseekbar.IndicatorSeekBar;

import device2.DeviceRepo;

import seekbar.IndicatorSeekBarListener;
import seekbar.SeekProgress;

public class RemoteSettingActivity extends BaseActivity {
    public String logTag = "RemoteSettingActivity";
    public Switch vibrateSwitch;
    public Switch soundSwitch;
    public IndicatorSeekBar seekBar;
    public Context context;
    public View speedLayout;

    /**
     * Chooses the two end tick labels from the current value and blanks the label at the end the
     * value is near: 95 gives "1" and a blank, 3 gives a blank and "100", and 50 keeps both.
     */
    public final void updateSpeedRange(int value) {
        if (value >= 90) {
            seekBar.setTickTexts(new String[]{"1", ""});
        } else if (value <= 5) {
            seekBar.setTickTexts(new String[]{"", "100"});
        } else {
            seekBar.setTickTexts(new String[]{"1", "100"});
        }
    }

    /**
     * Values outside 0 to 100 are logged but neither stored nor tracked.
     */
    public final void saveSensitivity(int value) {
        Log.d(logTag, "setSeekBarValue: " + value);
        if (value >= 0 && value <= 100) {
            SpUtils.putInt(this, "remote_sensor_speed", value);
            AnalyticsHub.track("CoolControlSensitivityResult", ParamsBuilder.create().put("result", String.valueOf(value)).getParams());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_remote_setting);
        initViews();
        bindListeners();
        AnalyticsHub.track("RemoteControlSettingPageShow", ParamsBuilder.create().getParams());
    }

    public final void bindListeners() {
        // Each switch is restored before its listener is attached, so setting the saved state
        // neither writes the preference back nor sends an analytics event; both switches default
        // to on when nothing is stored.
        vibrateSwitch.setChecked(SpUtils.getBoolean(context, "vibrate", true));
        vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.putBoolean(getActivityContext(RemoteSettingActivity.this), "vibrate", isChecked);
                // The analytics parameter carries a text label for the new state rather than the
                // boolean itself.
                AnalyticsHub.track("RemoteControlSettingVibrationFeedbackSwitchResult", ParamsBuilder.create()
                        .put("switch_state", isChecked ? "开" : "关").getParams());
            }
        });

        soundSwitch.setChecked(SpUtils.getBoolean(context, "remote_sound", true));
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.putBoolean(getActivityContext(RemoteSettingActivity.this), "remote_sound", isChecked);
                AnalyticsHub.track("RemoteSoundSwitch", ParamsBuilder.create()
                        .put("switch_state", isChecked ? "开" : "关").getParams());
            }
        });

        seekBar.setOnSeekChangeListener(new IndicatorSeekBarListener() {
            @Override
            public void onProgressChanged(SeekProgress seekProgress) {
                // While dragging, only the tick labels follow the thumb; nothing is saved here.
                applySpeedRange(RemoteSettingActivity.this, seekProgress.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final IndicatorSeekBar seekBar) {
                Log.d(getLogTag(RemoteSettingActivity.this), "onStopTrackingTouch: " + seekBar.getProgress());
                // save
                getSeekBar(RemoteSettingActivity.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveSpeed(RemoteSettingActivity.this, seekBar.getProgress());
                    }
                }, 500);
            }
        });
    }

    public final void initViews() {
        findViewById(R.id.back).setOnClickListener(this::closeActivity);
        vibrateSwitch = findViewById(R.id.switchVibrate);
        soundSwitch = findViewById(R.id.switchSound);
        speedLayout = findViewById(R.id.speed_layout);
        CLDevice currentDevice = DeviceRepo.INSTANCE.getCurrentDevice();
        // With no current device, or one that lacks the feature, the whole speed row is hidden.
        if (currentDevice != null && CLDeviceExtKt.supportCooControl(currentDevice)) {
            speedLayout.setVisibility(View.VISIBLE);
        } else {
            speedLayout.setVisibility(View.GONE);
        }
        seekBar = findViewById(R.id.indicatorSeekBar);
        // Falls back to 50 when no sensitivity has been stored.
        int speed=SpUtils.getInt(this, "remote_sensor_speed", 50);
        seekBar.setProgress(speed);
        // The seek-bar listener is only attached later in bindListeners, so the labels for the
        // restored value are set here directly.
        updateSpeedRange(speed);
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * These static helpers let the anonymous listener classes read the activity's fields and call
     * its methods; each one forwards to the given instance.
     */
    public static Context getActivityContext(RemoteSettingActivity activity) {
        return activity.context;
    }
    public static void applySpeedRange(RemoteSettingActivity activity, int value) {
        activity.updateSpeedRange(value);
    }
    public static String getLogTag(RemoteSettingActivity activity) {
        return activity.logTag;
    }
    public static void saveSpeed(RemoteSettingActivity activity, int value) {
        activity.saveSensitivity(value);
    }
    public static IndicatorSeekBar getSeekBar(RemoteSettingActivity activity) {
        return activity.seekBar;
    }
}
