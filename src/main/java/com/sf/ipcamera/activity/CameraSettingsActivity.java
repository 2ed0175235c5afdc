/*
 * Settings screen for one camera, picked out by the devId intent extra. On create it gets the
 * camera control object, routes every row of the layout to one click handler, and fills the labels
 * from the saved clarity, the home's device list and the camera's cached data points. Each row
 * either opens a dialog that publishes a data point and updates its label from the camera's reply,
 * flips a boolean point, or starts another screen with the same devId. The fields deviceName,
 * recordMode, nightVisionMode and definitionValue hold the current values, and the dialogs use
 * them to preselect a choice. A device listener is added in onResume and removed in onPause, and
 * the firmware status is checked again on every resume.
 */
package com.sf.ipcamera.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sf.ipcamera.R;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.camera.devicecontrol.ITuyaCameraDevice;
import com.syteno.camera.devicecontrol.TuyaCameraDeviceControlSDK;
import com.syteno.camera.devicecontrol.api.ITuyaCameraDeviceControlCallback;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;
import com.syteno.camera.devicecontrol.model.RecordMode;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.camera.ipc.HomeManager;

import com.google.gson.Gson;

import app.permission.ToastUtil2;
import app.permission.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import event.DeleteDeviceFinishEvent;
import event.DeviceNameChangedEvent;

/**
 * Acts as its own View.OnClickListener, so every view registered in onCreate arrives in the single
 * onClick method and is told apart by its view id.
 */
public class CameraSettingsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Control object for the camera named by devId, set in initCamera. Every data-point query,
     * callback registration and publish in this class goes through it, so none of them may run
     * before initCamera.
     */
    public ITuyaCameraDevice cameraDevice;
    public TextView deviceNameView;
    public TextView definitionText;
    /**
     * Shown or hidden by checkFirmwareUpdate, together with updateStatusText, depending on whether
     * an upgrade is pending.
     */
    public ImageView updateTipImage;
    public TextView updateStatusText;
    public TextView recordModeText;
    public TextView nightVisionText;
    public ImageView timeWaterImage;
    public ImageView previewFlipImage;
    /**
     * Read from the "devId" intent extra. It also names the preferences file that holds the
     * clarity level, and it is passed on to every screen this one starts.
     */
    public String devId;
    /**
     * Holds the clarity label text, HD or SD. showDefinitionDialog compares it with the HD string
     * to decide which checkmark to show.
     */
    public String definitionValue;
    /**
     * Created in registerDeviceListener and used by onPause to unregister the same listener, so
     * the two calls must stay paired across onResume and onPause.
     */
    public ITuyaDevice device;
    /**
     * Starts false, and only onNetworkStatusChanged sets it. The removal error path reads it to
     * choose which message to show.
     */
    public boolean networkOnline;

    /**
     * The three fields start as empty strings, so the equals calls in the dialogs never see null
     * before real values arrive. With "", the record dialog preselects continuous and the
     * night-vision dialog preselects close.
     */
    public String deviceName = "";
    public String recordMode = "";
    public String nightVisionMode = "";

    /**
     * Each device has its own preferences file, "clarify_data" plus devId, with the key "clarity".
     * If nothing has been saved it returns 2, which onCreate shows as SD; only 4 means HD.
     */
    public final int readClarityPref() {
        return getSharedPreferences("clarify_data" + devId, Context.MODE_PRIVATE).getInt("clarity", 2);
    }

    public void refreshDeviceStatus() {
        // Fetches the home detail asynchronously to get the device's current name. The lines after
        // this call do not wait for the reply.
        TuyaHomeSdk.newHomeInstance(HomeManager.INSTANCE.getHome().getHomeId())
                .getHomeDetail(new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean homeBean) {
                        List<DeviceBean> deviceList = homeBean.getDeviceList();
                        // Walks every device in the home and copies the name of the one whose id
                        // matches devId into deviceName and the label. If no device matches,
                        // deviceName stays "" and the label keeps its layout text.
                        for (int i = 0; i < deviceList.size(); i++) {
                            DeviceBean deviceBean = deviceList.get(i);
                            //匹配设备
                            if (deviceBean.getDevId().equals(devId)) {
                                deviceName = deviceBean.getName();
                                deviceNameView.setText(deviceBean.getName());
                            }
                        }
                    }

                    // A failed fetch is ignored, so the name label and deviceName keep their
                    // previous values.
                    @Override
                    public void onError(String s, String s1) {

                    }
                });
        // Reads cached boolean points straight away. "104" drives the time-watermark switch and
        // "103" drives the preview-flip switch, each through its selected state.
        timeWaterImage.setSelected(cameraDevice.queryBooleanCameraDps("104"));
        previewFlipImage.setSelected(cameraDevice.queryBooleanCameraDps("103"));
        // The record-mode row is filled only if the camera supports point "151". "1" shows the
        // event label and any other value shows continuous. The raw value is kept in recordMode so
        // that showRecordModeDialog can preselect the matching choice.
        if (cameraDevice.isSupportCameraDps("151")) {
            String value = cameraDevice.queryStringCurrentCameraDps("151");
            if (value.equals("1")) {
                recordModeText.setText("事件录制");
            } else {
                recordModeText.setText("连续录制");
            }
            recordMode = value;
        }
        // For point "108", "0" shows auto, "1" shows off, and anything else shows on. For example,
        // "2" gives the on label, and showNightVisionDialog also reads it as open. The raw value
        // goes into nightVisionMode.
        if (cameraDevice.isSupportCameraDps("108")) {
            String value = cameraDevice.queryStringCurrentCameraDps("108");
            if (value.equals("0")) {
                nightVisionText.setText("自动");
            } else if (value.equals("1")) {
                nightVisionText.setText("关闭");
            } else {
                nightVisionText.setText("开启");
            }
            nightVisionMode = value;
        }
    }

    /**
     * Must run before any other method here, because devId and cameraDevice are set only in this
     * method.
     */
    public final void initCamera() {
        devId = getIntent().getStringExtra("devId");
        cameraDevice = TuyaCameraDeviceControlSDK.getCameraDeviceInstance(devId);
        TuyaIPCSdk.getCameraInstance();
    }

    /**
     * Writes the level to the same per-device file that readClarityPref reads. commit writes
     * synchronously, so the value is stored before the dialog closes.
     */
    public final void saveClarity(int clarityLevel) {
        SharedPreferences sharedPreferences = getSharedPreferences("clarify_data" + devId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("clarity", clarityLevel);
        editor.commit();
    }

    /**
     * Registers the reply callback for "108" before publishing, so the camera's answer is caught.
     * If the camera does not support "108", nothing is sent and the label stays as it was.
     */
    public final void publishNightVisionMode(String value) {
        if (cameraDevice.isSupportCameraDps("108")) {
            cameraDevice.registorTuyaCameraDeviceControlCallback("108", new ITuyaCameraDeviceControlCallback<String>() {
                @Override
                public void onSuccess(String code, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, String o) {
                    Log.e("ghyjn", "setRecordMode:" + o);
                    // The label and nightVisionMode change only from the value the camera reports,
                    // not from the choice the user tapped. A null value leaves both unchanged.
                    if (o != null) {
                        nightVisionMode = o;
                        if (o.equals("0")) {
                            nightVisionText.setText("自动");
                        } else if (o.equals("1")) {
                            nightVisionText.setText("关闭");
                        } else {
                            nightVisionText.setText("开启");
                        }
                    }
                }

                @Override
                public void onFailure(String s, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, String s1, String s2) {
                    Log.e("ghyjn", "setRecordMode:" + s2);
                }
            });
            cameraDevice.publishCameraDps("108", value);
        }
    }

    /**
     * Creates a fresh device instance on every resume and stores it in device, so that onPause
     * removes this listener. Of its callbacks, only network-status changes have any effect here.
     */
    public final void registerDeviceListener() {
        device = TuyaHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
            }

            @Override
            public void onRemoved(String devId) {
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                if (devId.equals(CameraSettingsActivity.this.devId)) {

                }
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                // Takes the status for whichever devId it is reported with, without comparing it
                // to this screen's devId.
                networkOnline = status;

            }

            @Override
            public void onDevInfoUpdate(String devId) {
            }
        });
    }


    /**
     * Works like publishNightVisionMode but for point "151": register first, then publish. The
     * label and recordMode follow the camera's reply, where "1" means event and anything else
     * means continuous.
     */
    public final void publishRecordMode(String value) {
        if (cameraDevice.isSupportCameraDps("151")) {
            cameraDevice.registorTuyaCameraDeviceControlCallback("151", new ITuyaCameraDeviceControlCallback<String>() {
                @Override
                public void onSuccess(String code, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, String o) {
                    Log.e("ghyjn", "setRecordMode:" + o);
                    if (o != null) {
                        recordMode = o;
                        if (o.equals("1")) {
                            recordModeText.setText("事件录制");
                        } else {
                            recordModeText.setText("连续录制");
                        }

                    }
                }

                @Override
                public void onFailure(String s, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, String s1, String s2) {
                    Log.e("ghyjn", "setRecordMode:" + s2);
                }
            });
            // value comes from RecordMode.getDpValue in showRecordModeDialog; nothing is sent if
            // "151" is unsupported.
            cameraDevice.publishCameraDps("151", value);
        }
    }

    /**
     * Bottom sheet for HD or SD. The choice is kept only in local preferences and the label; no
     * data point is published to the camera here.
     */
    public final void showDefinitionDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_clarity_setting, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width before it is shown at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        LinearLayout hdClarityControlDeviceDeviceDetailLl = contentView.findViewById(R.id.ll_hd_clarity_control_device_detail_activity);
        LinearLayout sdClarityControlDeviceDetailActivityLl = contentView.findViewById(R.id.ll_sd_clarity_control_device_detail_activity);
        ImageView hdClarityControlDeviceDetailActivityImg = contentView.findViewById(R.id.img_hd_clarity_control_device_detail_activity);
        ImageView sdClarityControlDeviceDetailActivityImg = contentView.findViewById(R.id.img_sd_clarity_control_device_detail_activity);

        // Any value other than the HD string, including the SD default, puts the checkmark on SD.
        if (definitionValue.equals("高清")) {
            hdClarityControlDeviceDetailActivityImg.setVisibility(View.VISIBLE);
            sdClarityControlDeviceDetailActivityImg.setVisibility(View.GONE);
        } else {
            hdClarityControlDeviceDetailActivityImg.setVisibility(View.GONE);
            sdClarityControlDeviceDetailActivityImg.setVisibility(View.VISIBLE);
        }

        hdClarityControlDeviceDeviceDetailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hdClarityControlDeviceDetailActivityImg.setVisibility(View.VISIBLE);
                sdClarityControlDeviceDetailActivityImg.setVisibility(View.GONE);
                definitionText.setText("高清");
                definitionValue = "高清";
                // HD is stored as 4 and SD as 2, the two values that readClarityPref and onCreate
                // turn back into labels.
                saveClarity(4);
                dialog.dismiss();
            }
        });

        sdClarityControlDeviceDetailActivityLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hdClarityControlDeviceDetailActivityImg.setVisibility(View.GONE);
                sdClarityControlDeviceDetailActivityImg.setVisibility(View.VISIBLE);
                definitionText.setText("标清");
                definitionValue = "标清";
                saveClarity(2);
                dialog.dismiss();
            }
        });


    }

    /**
     * Centred dialog that reuses the update-failed layout, with a fixed title and msg as the
     * subtitle. Only its OK button closes it.
     */
    public final void showUnbindErrorDialog(String msg) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_update_device_failed, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Width is the screen width minus 104 dp; for example, a 1080 px screen at density 3 gives
        // 1080 − 312 = 768 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 104.0f);
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        TextView title_update_failed_dialog_txt = contentView.findViewById(R.id.txt_title_update_failed_dialog);
        title_update_failed_dialog_txt.setText("解绑失败");
        TextView subtitle_update_failed_dialog_txt = contentView.findViewById(R.id.txt_subtitle_upgrade_failed_dialog);
        subtitle_update_failed_dialog_txt.setText(msg);
        TextView ok_update_failed_dialog_txt = contentView.findViewById(R.id.txt_ok_upgrade_failed_dialog);
        ok_update_failed_dialog_txt.setText("确定");

        ok_update_failed_dialog_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes the device from the account. On success, a DeleteDeviceFinishEvent goes to the default EventBus
     * before finish(), so other screens hear of the removal even though this one closes. On
     * failure the confirm dialog closes first and then an error dialog replaces it.
     */
    public final void showRemoveDeviceDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_device, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 104.0f);
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        TextView ok_delete_device_dialog_txt = contentView.findViewById(R.id.txt_ok_delete_device_dialog);
        TextView cancel_delete_device_dialog_txt = contentView.findViewById(R.id.txt_cancel_delete_device_dialog);
        cancel_delete_device_dialog_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok_delete_device_dialog_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TuyaHomeSdk.newDeviceInstance(devId).
                        removeDevice(new IResultCallback() {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                dialog.dismiss();
                                // The message depends only on networkOnline. Until a
                                // network-status callback has arrived it is still false, so the
                                // network message is shown and not the SDK's code and text.
                                if (!networkOnline) {
                                    showUnbindErrorDialog("当前网络不可用，请检查手机网络。");
                                } else {
                                    showUnbindErrorDialog(errorCode + errorMessage);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                EventBus.getDefault().post(new DeleteDeviceFinishEvent());
                                ToastUtil2.showSuccess(CameraSettingsActivity.this, "移除设备成功");
                                dialog.dismiss();
                                finish();
                            }
                        });
            }
        });
    }

    /**
     * Centred input dialog filled with the current name. It sends a rename only when the trimmed
     * text differs from deviceName and is at most 50 characters long.
     */
    public final void showRenameDialog() {
        // Uses the soft-input dialog style, unlike the bottom sheets, because the keyboard is
        // opened straight away.
        final Dialog dialog = new Dialog(this, R.style.SoftInputBottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_update_device_name, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(this, 104.0f);
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        EditText editText = contentView.findViewById(R.id.et_device_name_dialog_update_device_name);
        TextView cancel = contentView.findViewById(R.id.txt_cancel_dialog_update_device_name);
        TextView ok = contentView.findViewById(R.id.txt_ok_dialog_update_device_name);
        editText.setText(deviceName);
        // Puts the cursor at the end of the prefilled name. When deviceName is "", this is
        // position 0.
        editText.setSelection(deviceName.length());
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Focus is requested first so that showSoftInput has a focused EditText to attach the
        // keyboard to.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = editText.getText().toString().trim();
                // Length is counted in UTF-16 chars after trimming, so "  Cam  " counts as 3.
                // Names that are too long leave the dialog open so the user can edit them.
                if (newName.length() > 50) {
                    ToastUtil2.showWarning(CameraSettingsActivity.this, "设备名称不可超过50个字符");
                } else {
                    // An unchanged name, including an empty field while deviceName is still "",
                    // just closes the dialog without a network call.
                    if (!newName.equals(deviceName)) {
                        TuyaHomeSdk.newDeviceInstance(devId).renameDevice(newName, new IResultCallback() {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                // On failure the dialog closes with no message, and deviceName and
                                // the label keep the old name.
                                dialog.dismiss();
                            }

                            @Override
                            public void onSuccess() {
                                // The local name and label change only after the rename succeeds.
                                // After that, a DeviceNameChangedEvent goes to the default EventBus.
                                deviceName = newName;
                                deviceNameView.setText(newName);
                                dialog.dismiss();

                                EventBus.getDefault().post(new DeviceNameChangedEvent());
                            }
                        });
                    } else {
                        dialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Bottom sheet with event and continuous choices. The checkmark is preselected from
     * recordMode, where "1" means event.
     */
    public final void showRecordModeDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_record_model_settings, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        LinearLayout eventLl = contentView.findViewById(R.id.ll_event_record_setting_activity);
        LinearLayout continuousLl = contentView.findViewById(R.id.ll_continuous_record_setting_activity);
        ImageView eventImg = contentView.findViewById(R.id.img_event_record_setting_activity);
        ImageView continuousImg = contentView.findViewById(R.id.img_continuous_record_setting_activity);
        if (recordMode.equals("1")) {
            eventImg.setVisibility(View.VISIBLE);
            continuousImg.setVisibility(View.GONE);
        } else {
            eventImg.setVisibility(View.GONE);
            continuousImg.setVisibility(View.VISIBLE);
        }
        eventLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventImg.setVisibility(View.VISIBLE);
                continuousImg.setVisibility(View.GONE);
                // The checkmark moves at once, but the label and recordMode change only when
                // publishRecordMode's callback reports the camera's value.
                publishRecordMode(RecordMode.EVENT.getDpValue());
                dialog.dismiss();
            }
        });
        continuousLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventImg.setVisibility(View.GONE);
                continuousImg.setVisibility(View.VISIBLE);
                publishRecordMode(RecordMode.CONTINUOUS_RECORD.getDpValue());
                dialog.dismiss();
            }
        });

    }

    /**
     * Three choices for point "108": auto sends "0", open sends "2", close sends "1". These match
     * the values refreshDeviceStatus and publishNightVisionMode turn into labels.
     */
    public final void showNightVisionDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_night_vision_settings, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        LinearLayout autoLl = contentView.findViewById(R.id.ll_auto_night_vision_dialog);
        LinearLayout openLl = contentView.findViewById(R.id.ll_open_night_vision_dialog);
        LinearLayout closeLl = contentView.findViewById(R.id.ll_close_night_vision_dialog);

        ImageView autoImg = contentView.findViewById(R.id.img_auto_night_vision_dialog);
        ImageView openImg = contentView.findViewById(R.id.img_open_night_vision_dialog);
        ImageView closeImg = contentView.findViewById(R.id.img_close_night_vision_dialog);
        // Any value other than "0" or "2", including "1" and the empty default, preselects close.
        if (nightVisionMode.equals("0")) {
            autoImg.setVisibility(View.VISIBLE);
            openImg.setVisibility(View.GONE);
            closeImg.setVisibility(View.GONE);
        } else if (nightVisionMode.equals("2")) {
            autoImg.setVisibility(View.GONE);
            openImg.setVisibility(View.VISIBLE);
            closeImg.setVisibility(View.GONE);
        } else {
            autoImg.setVisibility(View.GONE);
            openImg.setVisibility(View.GONE);
            closeImg.setVisibility(View.VISIBLE);
        }

        autoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoImg.setVisibility(View.VISIBLE);
                openImg.setVisibility(View.GONE);
                closeImg.setVisibility(View.GONE);
                // The checkmark is set here, but nightVisionMode and the label wait for the
                // camera's reply inside publishNightVisionMode.
                publishNightVisionMode("0");
                dialog.dismiss();
            }
        });
        openLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoImg.setVisibility(View.GONE);
                openImg.setVisibility(View.VISIBLE);
                closeImg.setVisibility(View.GONE);
                publishNightVisionMode("2");
                dialog.dismiss();
            }
        });
        closeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoImg.setVisibility(View.GONE);
                openImg.setVisibility(View.GONE);
                closeImg.setVisibility(View.VISIBLE);
                publishNightVisionMode("1");
                dialog.dismiss();
            }
        });

    }

    /**
     * Dispatches by view id. Rows that open other screens pass devId as the "devId" extra, the
     * same key that initCamera reads.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_return_camera_settings_activity) {
            finish();
        } else if (id == R.id.txt_remove_device_camera_settings_activity) {
            showRemoveDeviceDialog();
        } else if (id == R.id.ll_detect_set_camera_settings_activity) {
            Intent intent = new Intent(this, CameraDetectSettingsActivity.class);
            intent.putExtra("devId", devId);
            startActivity(intent);
        } else if (id == R.id.ll_recorder_model_camera_settings_activity) {
            showRecordModeDialog();
        } else if (id == R.id.ll_infrared_night_vision_camera_settings_activity) {
            showNightVisionDialog();
        } else if (id == R.id.ll_definition_camera_settings_activity) {
            showDefinitionDialog();
        } else if (id == R.id.ll_preview_flip_camera_settings_activity) {
            // The flip toggle runs only when "103" is supported, so a tap on an unsupported camera
            // does nothing.
            if (cameraDevice.isSupportCameraDps("103")) {
                boolean checked = cameraDevice.queryBooleanCameraDps("103");
                // The callback is registered before publishing, and the switch's selected state is
                // set from the Boolean the camera reports, not from the value sent.
                cameraDevice.registorTuyaCameraDeviceControlCallback("103", new ITuyaCameraDeviceControlCallback<Boolean>() {
                    @Override
                    public void onSuccess(String s, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, Boolean o) {
                        previewFlipImage.setSelected(o);
                    }

                    @Override
                    public void onFailure(String s, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, String s1, String s2) {

                    }
                });
                // Sends the opposite of the cached state. The analytics event names the target
                // state: for example, when the value was true, false is sent and the label devId +
                // "_without_rotation" is recorded.
                if (checked) {
                    MobclickAgent.onEvent(CameraSettingsActivity.this, "ipc_view_rotate", devId + "_without_rotation");
                    cameraDevice.publishCameraDps("103", false);
                } else {
                    MobclickAgent.onEvent(CameraSettingsActivity.this, "ipc_view_rotate", devId + "_with_rotation");
                    cameraDevice.publishCameraDps("103", true);
                }
            }

        } else if (id == R.id.ll_time_water_camera_settings_activity) {
            // The watermark toggle does not check whether "104" is supported, unlike the flip
            // toggle. It flips the cached value and updates the switch from the camera's reply.
            boolean checked = cameraDevice.queryBooleanCameraDps("104");
            cameraDevice.registorTuyaCameraDeviceControlCallback("104", new ITuyaCameraDeviceControlCallback<Boolean>() {
                @Override
                public void onSuccess(String s, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, Boolean o) {
                    timeWaterImage.setSelected(o);
                }

                @Override
                public void onFailure(String s, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, String s1, String s2) {

                }
            });
            if (checked) {
                cameraDevice.publishCameraDps("104", false);
            } else {
                cameraDevice.publishCameraDps("104", true);
            }
        } else if (id == R.id.ll_device_update_camera_settings_activity) {
            // Leads to the upgrade screen; when the user comes back, onResume calls
            // checkFirmwareUpdate again and refreshes the tip.
            Intent intent = new Intent(this, DeviceUpgradeActivity.class);
            intent.putExtra("devId", devId);
            startActivity(intent);
        } else if (id == R.id.ll_device_info_camera_settings_activity) {
            Intent intent = new Intent(this, DeviceInfoActivity.class);
            intent.putExtra("devId", devId);
            startActivity(intent);
        } else if (id == R.id.ll_camera_name_camera_settings_activity) {
            showRenameDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and the label lookups, because readClarityPref and
        // refreshDeviceStatus below both need devId and cameraDevice.
        initCamera();
        setContentView(R.layout.activity_camera_settings);

        findViewById(R.id.img_return_camera_settings_activity).setOnClickListener(this);
        findViewById(R.id.ll_detect_set_camera_settings_activity).setOnClickListener(this);
        findViewById(R.id.ll_recorder_model_camera_settings_activity).setOnClickListener(this);
        findViewById(R.id.ll_infrared_night_vision_camera_settings_activity).setOnClickListener(this);
        findViewById(R.id.ll_preview_flip_camera_settings_activity).setOnClickListener(this);
        findViewById(R.id.ll_time_water_camera_settings_activity).setOnClickListener(this);
        findViewById(R.id.ll_device_update_camera_settings_activity).setOnClickListener(this);
        findViewById(R.id.ll_device_info_camera_settings_activity).setOnClickListener(this);
        findViewById(R.id.ll_camera_name_camera_settings_activity).setOnClickListener(this);
        findViewById(R.id.txt_remove_device_camera_settings_activity).setOnClickListener(this);
        findViewById(R.id.ll_definition_camera_settings_activity).setOnClickListener(this);
        // These lookups must finish before refreshDeviceStatus, which writes into recordModeText,
        // nightVisionText, deviceNameView and the two switch images.
        recordModeText = findViewById(R.id.txt_recorder_model_camera_settings_activity);
        nightVisionText = findViewById(R.id.txt_infrared_night_vision_camera_settings_activity);

        deviceNameView = findViewById(R.id.txt_camera_name_camera_settings_activity);

        timeWaterImage = findViewById(R.id.img_time_water_camera_settings_activity);
        previewFlipImage = findViewById(R.id.img_preview_flip_camera_settings_activity);
        definitionText = findViewById(R.id.txt_definition_hd_camera_settings_activity);
        updateTipImage = findViewById(R.id.img_tip_device_update_camera_settings_activity);
        updateStatusText = findViewById(R.id.txt_device_update_camera_settings_activity);
        // A saved 4 becomes the HD label and any other value becomes SD. definitionValue is set to
        // the same text so the clarity dialog preselects the right choice.
        int savedLevel = readClarityPref();
        String definition;
        if (savedLevel == 4) {
            definition = "高清";
        } else {
            definition = "标清";
        }
        definitionValue = definition;
        definitionText.setText(definition);

        // Called last, once every view it writes to has been found.
        refreshDeviceStatus();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the listener that onResume added through the same device field.
        device.unRegisterDevListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both run on every resume, so the listener is added again after each onPause, and the
        // firmware tip reflects a return from the upgrade screen.
        registerDeviceListener();
        checkFirmwareUpdate();
    }

    /**
     * Asks for OTA info for devId and shows the new-version tip if any entry reports upgrade
     * status 1. A null entry is skipped, and an empty list leaves hasUpdate false, which shows the
     * latest-version text.
     */
    public final void checkFirmwareUpdate() {
        TuyaHomeSdk.newOTAInstance(devId).getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                // Serialises the whole list with Gson for console output only; nothing reads this
                // text.
                System.out.println("upgradeInfoBeans ======== " + new Gson().toJson(upgradeInfoBeans));

                boolean hasUpdate = false;
                for (int i = 0; i < upgradeInfoBeans.size(); i++) {
                    UpgradeInfoBean bean = upgradeInfoBeans.get(i);
                    // The loop does not stop at the first match, but one entry with status 1 is
                    // enough to keep hasUpdate true. For example, statuses 0, 1, 0 give true.
                    if (bean != null && bean.getUpgradeStatus() == 1) {
                        //有升级
                        hasUpdate = true;
                    }
                }
                if (hasUpdate) {
                    updateTipImage.setVisibility(View.VISIBLE);
                    updateStatusText.setText("检测到新版本");
                } else {
                    updateTipImage.setVisibility(View.GONE);
                    updateStatusText.setText("已是最新版本");
                }
            }

            @Override
            public void onFailure(String code, String error) {
                System.out.println("upgradeInfoBeans ======== error:" + error);
            }
        });
    }

    /**
     * Adds nothing to the superclass teardown; the device listener has already been removed in
     * onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
