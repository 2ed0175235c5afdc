/*
 * Shows and changes a camera's detection settings: a detection on/off toggle, a low/medium/high
 * level picked from a bottom dialog, and two further on/off switches, each stored on the device as
 * a numbered data point (DP). onCreate binds the views. It then calls initDeviceControl, which
 * turns devId into a camera-control handle and a generic device handle, and syncStatusFromDps,
 * which reads the current values into fields and views. Clicks publish new DP values.
 * detectEnabled, moveSwitchOn and bigNoiseOn change only in success callbacks, while detectLevel
 * changes as soon as a level is picked. onDestroy releases the camera-control handle.
 */
package com.sf.ipcamera.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.Logger2;
import com.sf.ipcamera.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.ITuyaCameraDevice;
import com.syteno.camera.devicecontrol.TuyaCameraDeviceControlSDK;
import com.syteno.camera.devicecontrol.api.ITuyaCameraDeviceControlCallback;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class CameraDetectSettingsActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "CameraDSettingsActivity";
    public String devId;
    public ITuyaCameraDevice cameraDevice;
    public ITuyaDevice tuyaDevice;
    public ImageView ivDetectMove, ivBigNoise, ivMoveSwitch;
    public LinearLayout llDetectValue;
    public TextView tvDetectValue;
    /**
     * Last known level, one of "0", "1" or "2". syncStatusFromDps refreshes it from DP 106. The
     * level dialog reads it to mark the current choice and writes it after each pick.
     */
    public String detectLevel = "0";
    /**
     * detectEnabled, moveSwitchOn and bigNoiseOn mirror DPs 134, 161 and 231. The click handlers
     * read them to choose the value to publish, so a tap toggles only while these match the
     * device.
     */
    public boolean detectEnabled, reserved, moveSwitchOn, bigNoiseOn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_detect_settings);
        findViewById(R.id.img_return_camera_detect_settings_activity).setOnClickListener(this);
        ivDetectMove = findViewById(R.id.img_detect_move_camera_settings_activity);
        ivDetectMove.setOnClickListener(this);
        ivBigNoise = findViewById(R.id.img_detect_set_camera_settings_activity);
        ivBigNoise.setOnClickListener(this);
        llDetectValue = findViewById(R.id.ll_detect_move_value_camera_settings_activity);
        llDetectValue.setOnClickListener(this);
        tvDetectValue = findViewById(R.id.txt_detect_move_value_camera_settings_activity);
        ivMoveSwitch = findViewById(R.id.img_move_camera_settings_activity);
        ivMoveSwitch.setOnClickListener(this);
        // Both steps share one try. If initDeviceControl left cameraDevice null, the first query
        // in syncStatusFromDps throws, the exception is logged, and the views keep their layout
        // defaults.
        try {
            initDeviceControl();
            syncStatusFromDps();
        } catch (Exception e) {
            Logger2.Companion.info(TAG, "CameraDetectSettingsActivity init error:" + e);
        }
    }

    /**
     * DP 134 sets the detection icon and shows the level row only when it is true. DP 106 is read
     * through the camera handle, with null treated as "0". DPs 161 and 231 come from queryDp and
     * are left untouched when absent.
     */
    public final void syncStatusFromDps() {
        detectEnabled = cameraDevice.queryBooleanCameraDps("134");
        ivDetectMove.setSelected(detectEnabled);
        if (detectEnabled) {
            llDetectValue.setVisibility(View.VISIBLE);
        } else {
            llDetectValue.setVisibility(View.GONE);
        }
        detectLevel =
                cameraDevice.queryStringCurrentCameraDps("106");
        if (detectLevel == null) {
            detectLevel = "0";
        }
        // Only "0", "1" and "2" map to a label; any other value leaves the text as it was.
        // publishDetectLevel repeats the same mapping.
        if (detectLevel.equals("0")) {
            tvDetectValue.setText("\u4f4e");
        } else if (detectLevel.equals("1")) {
            tvDetectValue.setText("\u4e2d");
        } else if (detectLevel.equals("2")) {
            tvDetectValue.setText("\u9ad8");
        }
        Object movePtz = queryDp("161");
        if (movePtz != null) {
            // The DP map holds Object values, so the cached value is unboxed to boolean here.
            moveSwitchOn = (boolean) movePtz;
            ivMoveSwitch.setSelected(moveSwitchOn);
        }
        Object big_noise_DPS = queryDp("231");
        if (big_noise_DPS != null) {
            bigNoiseOn = (boolean) big_noise_DPS;
            ivBigNoise.setSelected(bigNoiseOn);
        }
    }

    /**
     * Both handles come from the "devId" intent extra. cameraDevice serves DPs 134 and 106 through
     * the camera-control SDK, while tuyaDevice publishes raw JSON DP strings such as those for 161
     * and 231.
     */
    public final void initDeviceControl() {
        Intent intent = getIntent();
        devId = intent.getStringExtra("devId");
        try {
            // A failure is logged and leaves cameraDevice null; publishDetectLevel, the
            // detection-toggle click and onDestroy check for that.
            cameraDevice = TuyaCameraDeviceControlSDK.getCameraDeviceInstance(devId);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.Companion.info(TAG, "initDeviceControl: devId error" + devId);
        }
        // Created only when absent, so a repeated call reuses the existing handle.
        if (tuyaDevice == null) {
            tuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        }
        try {
            // Sends DP 232 with value 2 every time the screen is initialised; the outcome is only
            // logged and changes no field or view.
            tuyaDevice.publishDps("{\"232\": 2}", new IResultCallback() {
                @Override
                public void onSuccess() {
                    Logger2.Companion.info(TAG, "Publish 232 success");
                }

                @Override
                public void onError(String code, String error) {
                    Logger2.Companion.error(TAG, "Publish 232 error:" + code + error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.Companion.info(TAG, "initDeviceControl: publishDps error:" + e);
        }
    }

    /**
     * Reads a DP value from the DeviceBean that TuyaHomeSdk.getDataInstance() holds for devId.
     * Returns null when there is no bean, no DP map or no entry for the key; for example,
     * queryDp("161") returns null until that DP is in the map.
     */
    public final Object queryDp(String dp) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            Map<String, Object> map = deviceBean.getDps();
            if (map != null) {
                return map.get(dp);
            }
        }
        return null;
    }

    /**
     * 推送移动侦测视频等级
     *
     * @param level 0 低  1 中  2 高
     */
    public final void publishDetectLevel(String level) {
        // Returns without publishing when the camera handle was never created or does not support
        // DP 106, so the label keeps its text.
        if (cameraDevice == null || !cameraDevice.isSupportCameraDps("106"))
            return;
        // A new callback is registered on every call, before the publish. On success it maps the
        // requested level, not the reported value, to the label. Failures are ignored, so the
        // label then keeps its previous text.
        cameraDevice.registorTuyaCameraDeviceControlCallback("106", new ITuyaCameraDeviceControlCallback<String>() {
            @Override
            public void onSuccess(String dps, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, String value) {
                if (level.equals("0")) {
                    tvDetectValue.setText("\u4f4e");
                } else if (level.equals("1")) {
                    tvDetectValue.setText("\u4e2d");
                } else if (level.equals("2")) {
                    tvDetectValue.setText("\u9ad8");
                }
            }

            @Override
            public void onFailure(String dps, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, String value, String error) {
            }
        });
        cameraDevice.publishCameraDps("106", level);

    }

    /**
     * Opens a full-width bottom sheet with three rows and shows the check icon of the row matching
     * detectLevel. Tapping a row moves the check, publishes that level, closes the sheet, stores
     * the level and sends an analytics event.
     */
    public final void showDetectLevelDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_move_detect, null);
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width is forced to the display width in pixels, e.g. 1080 on a 1080-wide screen, so
        // the sheet spans the screen.
        layoutParams.width =
                getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        LinearLayout llLow = view.findViewById(R.id.ll_move_detect_low_dialog);
        ImageView ivLow = view.findViewById(R.id.img_move_detect_low_dialog);
        LinearLayout llMedium = view.findViewById(R.id.ll_move_detect_medium_dialog);
        ImageView ivMedium = view.findViewById(R.id.img_move_detect_medium_dialog);
        LinearLayout llHigh = view.findViewById(R.id.ll_move_detect_heigh_dialog);
        ImageView ivHigh = view.findViewById(R.id.img_move_detect_high_dialog);
        // A detectLevel outside "0" to "2" leaves all three icons as the layout inflated them.
        if (detectLevel.equals("0")) {
            ivLow.setVisibility(View.VISIBLE);
            ivMedium.setVisibility(View.GONE);
            ivHigh.setVisibility(View.GONE);
        } else if (detectLevel.equals("1")) {
            ivLow.setVisibility(View.GONE);
            ivMedium.setVisibility(View.VISIBLE);
            ivHigh.setVisibility(View.GONE);
        } else if (detectLevel.equals("2")) {
            ivLow.setVisibility(View.GONE);
            ivMedium.setVisibility(View.GONE);
            ivHigh.setVisibility(View.VISIBLE);
        }

        llLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivLow.setVisibility(View.VISIBLE);
                ivMedium.setVisibility(View.GONE);
                ivHigh.setVisibility(View.GONE);
                publishDetectLevel("0");
                dialog.dismiss();
                // Set right after the publish, whether or not it succeeds, so reopening the dialog
                // marks the last pick even before the device confirms it.
                detectLevel = "0";
                MobclickAgent.onEvent(CameraDetectSettingsActivity.this, "ipc_move_detect", devId + "_open_low");
            }
        });

        llMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivLow.setVisibility(View.GONE);
                ivMedium.setVisibility(View.VISIBLE);
                ivHigh.setVisibility(View.GONE);
                publishDetectLevel("1");
                dialog.dismiss();
                detectLevel = "1";
                MobclickAgent.onEvent(CameraDetectSettingsActivity.this, "ipc_move_detect", devId + "_open_middle");
            }
        });

        llHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivLow.setVisibility(View.GONE);
                ivMedium.setVisibility(View.GONE);
                ivHigh.setVisibility(View.VISIBLE);
                publishDetectLevel("2");
                dialog.dismiss();
                detectLevel = "2";
                MobclickAgent.onEvent(CameraDetectSettingsActivity.this, "ipc_move_detect", devId + "_open_high");
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // One handler dispatches by view id for the back button, the detection toggle, the
        // ivBigNoise switch, the level row and the ivMoveSwitch switch.
        switch (v.getId()) {
            case R.id.img_return_camera_detect_settings_activity:
                finish();
                break;
            case R.id.img_detect_move_camera_settings_activity:
                if (cameraDevice == null) {
                    break;
                }
                // The callback is registered before publishing so the device's DP 134 reply
                // updates detectEnabled and shows or hides the level row. Until that reply
                // arrives, detectEnabled keeps its old value and another tap publishes the same
                // value again.
                cameraDevice.registorTuyaCameraDeviceControlCallback("134", new ITuyaCameraDeviceControlCallback<Boolean>() {
                    @Override
                    public void onSuccess(String dps, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, Boolean value) {
                        ivDetectMove.setSelected(value);
                        detectEnabled = value;
                        if (detectEnabled) {
                            llDetectValue.setVisibility(View.VISIBLE);
                        } else {
                            llDetectValue.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String dps, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, String value, String error) {

                    }
                });
                // The icon flips at once, while detectEnabled and the row visibility wait for the
                // callback. Each direction also logs two analytics events keyed by devId.
                if (detectEnabled) {
                    MobclickAgent.onEvent(CameraDetectSettingsActivity.this, "ipc_push_setting", devId + "_push_disable");
                    MobclickAgent.onEvent(CameraDetectSettingsActivity.this, "ipc_move_detect", devId + "_close");
                    cameraDevice.publishCameraDps("134", Boolean.FALSE);
                    ivDetectMove.setSelected(false);
                } else {
                    MobclickAgent.onEvent(CameraDetectSettingsActivity.this, "ipc_push_setting", devId + "_push_enable");
                    MobclickAgent.onEvent(CameraDetectSettingsActivity.this, "ipc_move_detect", devId + "_open");
                    cameraDevice.publishCameraDps("134", Boolean.TRUE);
                    ivDetectMove.setSelected(true);
                }
                break;
            case R.id.img_detect_set_camera_settings_activity:
                // DP 231 goes out as a JSON string through tuyaDevice. bigNoiseOn and its icon
                // change only in onSuccess, so on error both stay as they were and the next tap
                // sends the same value.
                if (bigNoiseOn) {
                    MobclickAgent.onEvent(CameraDetectSettingsActivity.this, "ipc_bignoise_detect", devId + "_close");
                    tuyaDevice.publishDps("{\"231\": false}", new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            Logger2.Companion.info(TAG, "Publish 231 success");
                            bigNoiseOn = false;
                            ivBigNoise.setSelected(bigNoiseOn);
                        }

                        @Override
                        public void onError(String code, String error) {
                            Logger2.Companion.error(TAG, "Publish 231 error:" + code + error);
                        }
                    });
                } else {
                    MobclickAgent.onEvent(CameraDetectSettingsActivity.this, "ipc_bignoise_detect", devId + "_open");
                    tuyaDevice.publishDps("{\"231\": true}", new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            Logger2.Companion.info(TAG, "Publish 231 success");
                            bigNoiseOn = true;
                            ivBigNoise.setSelected(bigNoiseOn);
                        }

                        @Override
                        public void onError(String code, String error) {
                            Logger2.Companion.error(TAG, "Publish 231 error:" + code + error);
                        }
                    });
                }
                break;
            case R.id.ll_detect_move_value_camera_settings_activity:
                showDetectLevelDialog();
                break;
            case R.id.img_move_camera_settings_activity:
                // Same pattern for DP 161, without analytics and with errors ignored.
                if (moveSwitchOn) {
                    tuyaDevice.publishDps("{\"161\": false}", new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            moveSwitchOn = false;
                            ivMoveSwitch.setSelected(moveSwitchOn);
                        }

                        @Override
                        public void onError(String code, String error) {

                        }
                    });
                } else {
                    tuyaDevice.publishDps("{\"161\": true}", new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            moveSwitchOn = true;
                            ivMoveSwitch.setSelected(moveSwitchOn);
                        }

                        @Override
                        public void onError(String code, String error) {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera handle only when initDeviceControl managed to create it.
        if (cameraDevice != null) {
            cameraDevice.onDestroy();
        }
    }
}
