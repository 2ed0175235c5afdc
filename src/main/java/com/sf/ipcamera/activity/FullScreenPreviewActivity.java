/*
 * Full-screen live view and control screen for one camera whose id arrives in the launching
 * intent. onCreate binds views, creates the P2P session object and the device control objects, and
 * restores the saved clarity. onResume connects, waking low-power devices first, and starts the
 * preview; onPause stops talk and preview and disconnects. SDK callbacks either switch to the UI
 * thread with runOnUiThread or post numbered messages to messageHandler, which updates labels,
 * buttons and toasts. Night vision and pan direction are sent as camera data points through
 * ITuyaCameraDevice, while streaming, talking, videoClarity, soundOn and nightVisionMode are
 * shared between lifecycle methods, dialogs and callbacks.
 */
package com.sf.ipcamera.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sf.ipcamera.R;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCDoorbell;
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P;
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.camera.utils.AudioUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.syteno.camera.devicecontrol.ITuyaCameraDevice;
import com.syteno.camera.devicecontrol.TuyaCameraDeviceControlSDK;
import com.syteno.camera.devicecontrol.api.ITuyaCameraDeviceControlCallback;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;

import java.nio.ByteBuffer;

import app.permission.MessageFactory;
import app.permission.ToastUtil2;
import app.permission.PermissionRequestKt;

/**
 * 全屏相机预览
 */

public class FullScreenPreviewActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Log tag for the preview and echo-data callbacks; the night-vision callbacks log under their
     * own tag instead.
     */
    public static final String TAG = "IPCamera";

    //view
    public LinearLayout offlineLayout;
    /**
     * Overlay shown by showLoading while connecting. It is hidden by hideLoading once a preview
     * starts, or by hideOfflineAndLoading when the device reports it is online.
     */
    public LinearLayout loadingLayout;
    /**
     * menuPanel and controlPanel take turns on screen: the direction button shows controlPanel and
     * hides menuPanel, and pressing the centre pad button does the reverse.
     */
    public LinearLayout menuPanel;
    /**
     * Assigned in bindControlButtons rather than with the other views; onTouch swaps its
     * background to show which arrow is pressed.
     */
    public LinearLayout controlPanel;
    /**
     * Shows "高清" when videoClarity is 4 and "标清" otherwise. showClarityDialog reads this text to
     * decide which option to tick, so the label must stay in step with videoClarity.
     */
    public TextView qualityText;
    /**
     * Its selected state is set from soundOn after a mute change succeeds, and also by
     * enableControls and disableControls.
     */
    public ImageView soundButton;
    public ImageView videoButton;
    public ImageView directionButton;
    public ImageView detectButton;
    public TextView signalText;
    public ImageView loadingImage;
    public TuyaCameraView videoView;
    /**
     * Set only when a P2P object could be created. Otherwise it stays null, and onTouch checks for
     * null before publishing any direction data point.
     */
    public ITuyaCameraDevice controlDevice; //摄像机控制类
    /**
     * Fetched unconditionally in onCreate and used for querying and publishing night-vision data
     * point 108.
     */
    public ITuyaCameraDevice cameraDevice;
    //variable
    public ITuyaDevice deviceInstance; //设备实例类
    /**
     * Becomes true only when a startPreview call succeeds. It is reset on preview failure and in
     * onPause, which calls stopPreview only while it is true.
     */
    public boolean streaming = false;  //正常播放状态
    /**
     * Current data point 108 value as a string. The dialog ticks the auto option for "0", the open
     * option for "2", and the close option for any other value, including this empty initial
     * value.
     */
    public String nightVisionMode = "";
    /**
     * The clarity dialog sets only 4 or 2. onCreate overwrites this with the stored value, and
     * applyClarity replaces it with the number the SDK returns.
     */
    public int videoClarity = 4; //视频默认分辨率
    /**
     * Becomes true only after startAudioTalk succeeds. It becomes false after stopAudioTalk
     * reports back, whether the stop succeeded or failed.
     */
    public boolean talking = false; //是否正在语音流程

    /**
     * Null when TuyaIPCSdk returns no camera service; most entry points return early in that case.
     */
    public ITuyaSmartCameraP2P cameraP2P;
    public String devId;
    public int p2pType;
    /**
     * Compared with "4" and "2" by handleClarityChangeResult to choose the clarity and the label.
     */
    public String clarityValue; //视频清晰度
    /**
     * toggleMute sends 0 while this is 1 and 1 otherwise, then replaces it with the number given
     * in the SDK reply.
     */
    public int soundOn = 1; //声音开关

    //读取分辨率
    public final int readClarity() {
        // The preference file is per device because devId is appended, so this must run after
        // initCamera has set devId. For example, devId "abc" gives the file "clarify_dataabc". A
        // missing key yields 4.
        SharedPreferences preferences = getSharedPreferences("clarify_data" + devId, Context.MODE_PRIVATE);
        return preferences.getInt("clarity", 4);
    }

    /**
     * Created in a field initializer with no Looper argument, so it binds to the thread that
     * builds the activity, which is the main thread. SDK callbacks post here so view changes run
     * on that thread. Codes: 2054 is the clarity result, 2033 connect, 2024 mute, 2022 talk start
     * and 2023 talk stop. An arg1 of 0 counts as success and any other value as failure.
     */
    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2054:
                    handleClarityResult(msg);
                    break;
                case 2033:
                    handleConnectResult(msg);
                    break;
                case 2024:
                    handleSoundResult(msg);
                    break;
                case 2022:
                    // A successful talk start locks the night-vision and direction buttons through
                    // disableControls. A failed start restores them with enableControls.
                    if (msg.arg1 == 0) {
                        disableControls();
                        ToastUtil2.show(FullScreenPreviewActivity.this, "已开启视频通话");
                    } else {
                        enableControls();
                        ToastUtil2.show(FullScreenPreviewActivity.this, "视频通话开启失败");
                    }
                    break;
                case 2023:
                    // A successful stop unlocks the controls. A failed stop only shows a toast and
                    // leaves the buttons as they were, even though talking has already been
                    // cleared.
                    if (msg.arg1 == 0) {
                        enableControls();
                        ToastUtil2.show(FullScreenPreviewActivity.this, "已关闭视频通话");
                    } else {
                        ToastUtil2.show(FullScreenPreviewActivity.this, "视频通话关闭失败");
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    //处理分辨率结果
    public final void handleClarityResult(Message msg) {
        // The label is derived from videoClarity, which applyClarity's success callback has
        // already replaced with the SDK's reply. For example, a reply of "2" gives "标清".
        if (msg.arg1 == 0) {
            qualityText.setText(videoClarity == 4 ? "高清" : "标清");
        } else {
            ToastUtil2.show(this, "设置失败");
        }
    }

    //处理链接结果
    public final void handleConnectResult(Message msg) {
        if (msg.arg1 == 0) {
            startPreview();
        } else {
            ToastUtil2.show(this, "连接失败");
        }
    }

    //处理视频清晰度切换结果
    public final void handleClarityChangeResult(Message msg) {
        //处理结果
        if (msg.arg1 == 0 && !TextUtils.isEmpty(clarityValue)) {
            //切换成功
            String qualityStr = "";
            // Success needs arg1 0 and a non-empty clarityValue. "4" sets clarity 4 with the HD
            // label, and "2" sets clarity 2 with the SD label. Any other value leaves videoClarity
            // unchanged and shows "other".
            if (clarityValue.equals(String.valueOf(4))) {
                videoClarity = 4;
                qualityStr = "高清";
            } else if (clarityValue.equals(String.valueOf(2))) {
                videoClarity = 2;
                qualityStr = "标清";
            } else {
                qualityStr = "other";
            }
            qualityText.setText(qualityStr);
        } else {
            ToastUtil2.show(this, "操作失败");
        }
    }

    //处理声音设置结果
    public final void handleSoundResult(Message msg) {
        // The button follows the soundOn value that toggleMute stored from the reply. For example,
        // a reply of "1" sets soundOn to 1, which selects the button.
        if (msg.arg1 == 0) {
            if (soundOn == 1) { // 关闭声音
                soundButton.setSelected(true);
            } else { // 开启声音
                soundButton.setSelected(false);
            }
            ToastUtil2.show(this, "设置成功");
        } else {
            ToastUtil2.show(this, "设置失败");
        }
    }

    /**
     * Hides both overlays and stops the rotation started by showLoading. That rotation repeats
     * without end until cleared here.
     */
    public final void hideLoading() {
        offlineLayout.setVisibility(View.GONE);
        loadingImage.clearAnimation();
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces the loading overlay with the offline overlay. The rotation animation is not cleared
     * here.
     */
    public final void showOfflineLayout() {
        offlineLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 绑定控制按钮
     */
    public final void bindControlButtons() {
        // Must run after setContentView. The pad buttons get a touch listener instead of a click
        // listener so that onTouch can react to both press and release.
        controlPanel = (LinearLayout) findViewById(R.id.ll_control_panal_full_screen_preview_activity);
        findViewById(R.id.btn_left_control_full_screen_previewl_activity).setOnTouchListener(this);
        findViewById(R.id.btn_up_control_full_screen_previewl_activity).setOnTouchListener(this);
        findViewById(R.id.btn_down_control_full_screen_previewl_activity).setOnTouchListener(this);
        findViewById(R.id.btn_right_control_full_screen_previewl_activity).setOnTouchListener(this);
        findViewById(R.id.btn_center_control_full_screen_previewl_activity).setOnTouchListener(this);
    }

    /**
     * 加载wifi强度
     */
    public final void loadWifiSignal() {
        // A separate device instance from deviceInstance, used only for this single signal
        // request.
        ITuyaDevice mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mDevice.requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String wifi) {
                // The reported value is inserted as-is; for example, "78" shows as "信号：78%". If
                // the request errors, the text keeps whatever the layout gave it.
                signalText.setText("信号：" + wifi + "%");
            }

            @Override
            public void onError(String errorCode, String errorId) {

            }
        });
    }

    /**
     * 启动预览
     */
    public final void startPreview() {

        // Requests the preview at videoClarity, which holds the saved or chosen clarity. The
        // success and failure handlers wrap their field and view changes in runOnUiThread so they
        // run on the main thread.
        cameraP2P.startPreview(videoClarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                Log.d(TAG, "start preview onSuccess");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        streaming = true;
                        hideLoading();
                    }
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                Log.d(TAG, "start preview onFailure, errCode: " + errCode);
                FullScreenPreviewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the flag is reset, so the loading overlay stays visible.
                        streaming = false;
                    }
                });
            }
        });
    }


    /**
     * Sends whatever videoClarity holds, so callers set the field first. The reply carries the
     * resulting clarity, which is parsed, persisted and then reported through code 2054 so the
     * label updates on the main thread.
     */
    public final void applyClarity() {
        if (null == cameraP2P) {
            return;
        }

        cameraP2P.setVideoClarity(videoClarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // The reply must be a decimal integer string; otherwise Integer.valueOf throws
                // NumberFormatException.
                videoClarity = Integer.valueOf(data);
                // Persisting the value lets the next onCreate restore it through readClarity.
                saveClarity(videoClarity);
                messageHandler.sendMessage(MessageFactory.create(2054, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                messageHandler.sendMessage(MessageFactory.create(2054, 1));
            }
        });
    }

    public final void saveClarity(int videoClarity) {
        SharedPreferences preferences = getSharedPreferences("clarify_data" + devId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("clarity", videoClarity);
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.commit();
    }

    public final void initCamera() {
        // The device id from the intent keys every lookup in this screen: preferences, device
        // instances and the P2P object. p2pType defaults to -1 when the extra is absent and is
        // passed to createVideoView.
        devId = getIntent().getStringExtra("intent_devId");
        p2pType = getIntent().getIntExtra("intent_p2p_type", -1);

        ITuyaIPCCore service = TuyaIPCSdk.getCameraInstance();
        if (null != service) {
            cameraP2P = service.createCameraP2P(devId);
        }

        // The callback is registered before createVideoView so the onCreated call for this view
        // reaches it and links the render view to the P2P object. onResume links it again through
        // createdView().
        videoView.setViewCallback(new AbsVideoViewCallback() {
            @Override
            public void onCreated(Object view) {
                super.onCreated(view);
                if (null == cameraP2P) {
                    return;
                }
                cameraP2P.generateCameraView(view);
            }
        });

        videoView.createVideoView(p2pType);
        // Without a P2P object the screen still opens, but controlDevice stays null and the P2P
        // features return early.
        if (null == cameraP2P) {
            ToastUtil2.show(FullScreenPreviewActivity.this, "设备不支持");
        } else {
            controlDevice = TuyaCameraDeviceControlSDK.getCameraDeviceInstance(devId);
        }
    }

    /**
     * Mirror image of disableControls, used by the talk results. The sound button is always left
     * selected here.
     */
    public final void enableControls() {
        videoButton.setSelected(false);
        detectButton.setEnabled(true);
        detectButton.setAlpha(1f);
        directionButton.setEnabled(true);
        directionButton.setAlpha(1f);
        soundButton.setSelected(true);
    }

    /**
     * Disabled buttons are dimmed to 0.4 alpha and stop taking clicks; the video button shows as
     * selected while a talk is running.
     */
    public final void disableControls() {
        videoButton.setSelected(true);
        detectButton.setEnabled(false);
        detectButton.setAlpha(0.4f);
        directionButton.setEnabled(false);
        directionButton.setAlpha(0.4f);
        soundButton.setSelected(false);
    }

    public final void registerDeviceListener() {
        deviceInstance = TuyaHomeSdk.newDeviceInstance(devId);
        // A fresh listener is registered on every onResume, and onPause removes it again.
        deviceInstance.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
            }

            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                // Status changes for any other device id are ignored.
                if (devId.equals(FullScreenPreviewActivity.this.devId)) {
                    if (online) {
                        hideOfflineAndLoading();
                    } else {
                        showOfflineLayout();
                    }
                }
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                // Not filtered by device id. Losing the network dims five controls to 0.6 alpha
                // and disables them. Regaining it restores all five to full alpha, including any
                // that a running talk had disabled.
                if (!status) {


                    directionButton.setEnabled(false);
                    directionButton.setAlpha(0.6f);
                    soundButton.setEnabled(false);
                    soundButton.setAlpha(0.6f);
                    videoButton.setEnabled(false);
                    videoButton.setAlpha(0.6f);
                    detectButton.setEnabled(false);
                    detectButton.setAlpha(0.6f);
                    qualityText.setEnabled(false);
                    qualityText.setAlpha(0.6f);
                } else {
                    directionButton.setEnabled(true);
                    directionButton.setAlpha(1f);
                    soundButton.setEnabled(true);
                    soundButton.setAlpha(1f);
                    videoButton.setEnabled(true);
                    videoButton.setAlpha(1f);
                    detectButton.setEnabled(true);
                    detectButton.setAlpha(1f);
                    qualityText.setEnabled(true);
                    qualityText.setAlpha(1f);
                }


            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }
        });
    }

    /**
     * Like hideLoading, except the rotation animation on the hidden image is left running.
     */
    public final void hideOfflineAndLoading() {
        offlineLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    //设置夜视模式（DP 108）
    public final void setNightVisionMode(final String key) {
        // Does nothing on devices without data point 108, although the dialog still closes. The
        // reply callback is registered on each call, before publishing, so the answer to this
        // publish can update nightVisionMode.
        if (cameraDevice.isSupportCameraDps("108")) {
            cameraDevice.registorTuyaCameraDeviceControlCallback("108", new ITuyaCameraDeviceControlCallback<String>() {
                @Override
                public void onSuccess(String s, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, String result) {
                    Log.e("ghyjn", "setRecordMode:" + result);
                    if (result != null) {

                        // Stored so the next time the dialog opens it ticks the mode the device
                        // reported. A failure leaves the old value in place.
                        FullScreenPreviewActivity.this.nightVisionMode = result;
                    }
                }

                @Override
                public void onFailure(String s, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION sub_action, String errorCode, String errorMsg) {
                    Log.e("ghyjn", "setRecordMode:" + errorMsg);
                }
            });
            cameraDevice.publishCameraDps("108", key);
        }
    }

    public final void showNightVisionDialog() {

        // Uses the BottomDialog style, but the window gravity is then set to centre after showing.
        final Dialog dialog = new Dialog(FullScreenPreviewActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(FullScreenPreviewActivity.this).inflate(R.layout.dialog_night_vision_setting_center, null);
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();

        LinearLayout autoLayout = contentView.findViewById(R.id.ll_auto_night_vision_dialog);
        LinearLayout closeLayout = contentView.findViewById(R.id.ll_close_night_vision_dialog);
        LinearLayout openLayout = contentView.findViewById(R.id.ll_open_night_vision_dialog);

        final ImageView autoImg = contentView.findViewById(R.id.img_auto_night_vision_dialog);
        final ImageView closeImg = contentView.findViewById(R.id.img_close_night_vision_dialog);
        final ImageView openImg = contentView.findViewById(R.id.img_open_night_vision_dialog);

        // "0" ticks auto and "2" ticks open; "1", the empty default or any other value ticks
        // close.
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

        // Each option publishes its own value ("0", "1" or "2") and closes the dialog.
        // nightVisionMode only changes once the device callback arrives.
        autoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoImg.setVisibility(View.VISIBLE);
                closeImg.setVisibility(View.GONE);
                openImg.setVisibility(View.GONE);
                setNightVisionMode("0");
                dialog.dismiss();
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoImg.setVisibility(View.VISIBLE);
                closeImg.setVisibility(View.GONE);
                openImg.setVisibility(View.GONE);
                setNightVisionMode("1");
                dialog.dismiss();

            }
        });

        openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoImg.setVisibility(View.VISIBLE);
                closeImg.setVisibility(View.GONE);
                openImg.setVisibility(View.GONE);
                setNightVisionMode("2");
                dialog.dismiss();

            }
        });

    }

    public final void showClarityDialog() {
        final Dialog dialog = new Dialog(FullScreenPreviewActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(FullScreenPreviewActivity.this).inflate(R.layout.dialog_clarity_setting_center, null);
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();

        LinearLayout hdLayout = contentView.findViewById(R.id.ll_set_hd_quality_full_screen_preview_activity);
        LinearLayout sdLayout = contentView.findViewById(R.id.ll_set_sd_quality_full_screen_preview_activity);
        final ImageView hdImag = contentView.findViewById(R.id.img_set_hd_quality_full_screen_preview_activity);
        final ImageView sdImg = contentView.findViewById(R.id.img_set_sd_quality_full_screen_preview_activity);
        // The current choice is read from the label text, not from videoClarity.
        if (qualityText.getText().toString().trim().equals("高清")) {
            hdImag.setVisibility(View.VISIBLE);
            sdImg.setVisibility(View.GONE);
        } else {
            hdImag.setVisibility(View.GONE);
            sdImg.setVisibility(View.VISIBLE);
        }

        hdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                hdImag.setVisibility(View.VISIBLE);
                sdImg.setVisibility(View.GONE);
                // The field must be set before applyClarity, because applyClarity sends the
                // field's current value.
                videoClarity = 4;
                applyClarity();
            }
        });
        sdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                hdImag.setVisibility(View.GONE);
                sdImg.setVisibility(View.VISIBLE);
                videoClarity = 2;
                applyClarity();
            }
        });
    }

    /**
     * A tap stops the talk if one is running and starts one otherwise. Without RECORD_AUDIO
     * permission it only requests the permission and returns, so the talk starts on a later tap
     * after the permission is granted.
     */
    public final void toggleAudioTalk() {
        if (null == cameraP2P) {
            return;
        }
        if (talking) {
            cameraP2P.stopAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i1, String s) {
                    talking = false;
                    messageHandler.sendMessage(MessageFactory.create(2023, 0));
                }

                @Override
                public void onFailure(int i, int i1, int i2) {
                    // Cleared even on failure, so the next tap tries to start a talk again.
                    talking = false;
                    messageHandler.sendMessage(MessageFactory.create(2023, 1));
                }
            });
        } else {

            if (PermissionRequestKt.hasPermission(FullScreenPreviewActivity.this, Manifest.permission.RECORD_AUDIO)) {
                cameraP2P.startAudioTalk(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int i, int i1, String s) {
                        talking = true;
                        messageHandler.sendMessage(MessageFactory.create(2022, 0));
                    }

                    @Override
                    public void onFailure(int i, int i1, int i2) {
                        talking = false;
                        messageHandler.sendMessage(MessageFactory.create(2022, 1));
                    }
                });

            } else {
                PermissionRequestKt.requestActivityPermission(FullScreenPreviewActivity.this, Manifest.permission.RECORD_AUDIO, null);
            }
        }
    }

    public final void toggleMute() {
        if (null == cameraP2P) {
            return;
        }
        // Chooses the opposite of the current state: soundOn 1 sends muteType 0, and soundOn 0
        // sends muteType 1.
        int muteType = (soundOn == 1 ? 0 : 1);
        cameraP2P.setMute(muteType, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                // Taken from the reply rather than flipped locally, so soundOn mirrors what the
                // SDK reports.
                soundOn = Integer.valueOf(s);
                messageHandler.sendMessage(MessageFactory.create(2024, 0));
            }

            @Override
            public void onFailure(int i, int i1, int i2) {
                messageHandler.sendMessage(MessageFactory.create(2024, 1));
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Back finishes the activity; the resulting onPause disconnects the camera.
        if (viewId == R.id.camera_back_full_screen_preview_activity) {
            finish();
        } else if (viewId == R.id.txt_camera_quality_full_screen_preview_activity) {
            showClarityDialog();
        } else if (viewId == R.id.img_camera_sound_full_screen_preview_activity) {
            toggleMute();
        } else if (viewId == R.id.img_camera_video_full_screen_preview_activity) {
            toggleAudioTalk();
        } else if (viewId == R.id.img_camera_detect_full_screen_preview_activity) {//夜视
            showNightVisionDialog();
        } else if (viewId == R.id.img_camera_direction_full_screen_preview_activity) {

            // Shows the direction pad in place of the menu. Pressing the centre pad button in
            // onTouch brings the menu back.
            controlPanel.setVisibility(View.VISIBLE);
            menuPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible.
        setContentView(R.layout.activity_full_screen_preview);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(R.id.camera_back_full_screen_preview_activity).setOnClickListener(this);
        offlineLayout = findViewById(R.id.ll_camera_offline_device_full_preview_activity);
        menuPanel = findViewById(R.id.ll_menu_panal_full_screen_preview_activity);
        qualityText = (TextView) findViewById(R.id.txt_camera_quality_full_screen_preview_activity);
        qualityText.setOnClickListener(this);
        soundButton = (ImageView) findViewById(R.id.img_camera_sound_full_screen_preview_activity);
        soundButton.setOnClickListener(this);
        // Starts selected, matching the initial soundOn of 1.
        soundButton.setSelected(true);
        videoView = findViewById(R.id.camera_video_view_full_screen_preview_activity);
        videoButton = (ImageView) findViewById(R.id.img_camera_video_full_screen_preview_activity);
        videoButton.setOnClickListener(this);
        directionButton = (ImageView) findViewById(R.id.img_camera_direction_full_screen_preview_activity);
        directionButton.setOnClickListener(this);
        detectButton = (ImageView) findViewById(R.id.img_camera_detect_full_screen_preview_activity);
        detectButton.setOnClickListener(this);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_camera_loading_full_screen_preview_activity);
        loadingImage = (ImageView) findViewById(R.id.img_camera_loading_full_screen_preview_activity);
        signalText = (TextView) findViewById(R.id.txt_signal_full_screen_preview_activity);
        // initCamera needs videoView, which is bound above. It also sets devId, which the calls
        // below depend on.
        initCamera();

        bindControlButtons();
        loadWifiSignal();
        // Reads data point 108 only when the device supports it; otherwise nightVisionMode stays
        // empty.
        cameraDevice = TuyaCameraDeviceControlSDK.getCameraDeviceInstance(devId);
        if (cameraDevice.isSupportCameraDps("108")) {
            nightVisionMode = cameraDevice.queryStringCurrentCameraDps("108");
        }

        //  读取分辨率
        videoClarity = readClarity();
        // A stored 4 shows "高清"; any other stored value shows "标清".
        qualityText.setText(videoClarity == 4 ? "高清" : "标清");
    }

    @Override
    public void onPause() {
        // Teardown order: remove the device listener, pause the video view, stop a running talk,
        // stop a running preview, remove the P2P listener, disconnect, then reset the audio mode.
        super.onPause();

        //取消设备对象的注册
        deviceInstance.unRegisterDevListener();

        //释放视频画面
        videoView.onPause();
        //下面根据业务逻辑释放资源
        if (null != cameraP2P) {
            //是否正在通话
            if (talking) cameraP2P.stopAudioTalk(null);
            //是否正在播放
            if (streaming) {
                // The stop result is ignored, and streaming is cleared straight away without
                // waiting for it.
                cameraP2P.stopPreview(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                    }
                });
                streaming = false;
            }

            //移除事件监听
            cameraP2P.removeOnP2PCameraListener();
            //断开连接
            cameraP2P.disconnect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }
            });
        }
        //修改声音播放模式
        AudioUtils.changeToNomal(this);
    }

    @Override
    public void onResume() {
        // Mirrors onPause, and also runs on first show, so the camera is connected here rather
        // than in onCreate.
        super.onResume();
        // 恢复画面
        videoView.onResume();
        //注册设备对象的监听
        registerDeviceListener();
        if (null != cameraP2P) {
            //改变声音模式
            AudioUtils.getModel(this);
            //注册P2P回调
            cameraP2P.registerP2PCameraListener(p2pListener);
            //恢复画面
            cameraP2P.generateCameraView(videoView.createdView());
            //连接状态显示
            showLoading();
            // If already connecting, starts the preview directly without a clarity argument and
            // without posting code 2033. A failure here is only logged, and the loading overlay
            // stays visible.
            if (cameraP2P.isConnecting()) {
                //如果处于连接状态，直接打开预览
                cameraP2P.startPreview(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int i, int i1, String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                streaming = true;
                                hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        Log.d(TAG, "start preview onFailure, errCode: " + errCode);
                    }
                });

            }

            // If not connecting, low-power devices are woken first and then a connection is made.
            // A successful connect posts 2033, which leads to handleConnectResult and then
            // startPreview at videoClarity.
            if (!cameraP2P.isConnecting()) {
                //低功耗设备先唤醒摄像头
                ITuyaIPCCore service = TuyaIPCSdk.getCameraInstance();
                if (null != service && service.isLowPowerDevice(devId)) {
                    ITuyaIPCDoorbell doorbell = TuyaIPCSdk.getDoorbell();
                    if (null != doorbell) {
                        doorbell.wirelessWake(devId);
                    }
                }
                //连接摄像头
                cameraP2P.connect(devId, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int i, int i1, String s) {
                        messageHandler.sendMessage(MessageFactory.create(2033, 0));
                    }

                    @Override
                    public void onFailure(int i, int i1, int i2) {
                        messageHandler.sendMessage(MessageFactory.create(2033, 1));
                    }
                });
            }
        }
    }

    /**
     * 显示加载动画
     */
    public final void showLoading() {
        offlineLayout.setVisibility(View.GONE);
        //旋转动画
        RotateAnimation localRotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        localRotateAnimation.setDuration(2000L);
        localRotateAnimation.setRepeatCount(-1);
        localRotateAnimation.setFillAfter(true);
        localRotateAnimation.setRepeatMode(1);
        localRotateAnimation.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(localRotateAnimation);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public AbsP2pCameraListener p2pListener = new AbsP2pCameraListener() {
        @Override
        public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate) {
            if (null == cameraP2P) {
                return;
            }
            // Copies the whole buffer capacity. pcm.get reads from the current position, so the
            // buffer must sit at position 0 with its limit at capacity, or get throws
            // BufferUnderflowException. The copied bytes are then sent back as talk audio.
            int length = pcm.capacity();
            Log.d(TAG, "receiveSpeakerEchoData pcmlength " + length + " sampleRate " + sampleRate);
            byte[] pcmData = new byte[length];
            pcm.get(pcmData, 0, length);
            cameraP2P.sendAudioTalkData(pcmData, length);
        }

        @Override
        public void onSessionStatusChanged(Object o, int sessionId, int errMsg) {
            super.onSessionStatusChanged(o, sessionId, errMsg);
        }
    };

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();
        int action = event.getAction();
        // ACTION_DOWN publishes the command and ACTION_UP restores the neutral pad background; all
        // other actions are ignored.
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                //方向控制（DP 119）
                if (id == R.id.btn_left_control_full_screen_previewl_activity) {


                    // Direction values for data point 119 are "6" for left, "0" for up, "2" for
                    // right and "4" for down. Each press also shows the matching pressed-arrow
                    // background.
                    controlPanel.setBackground(getDrawable(R.drawable.icon_blac_control_left));
                    if (null != controlDevice) controlDevice.publishCameraDps("119", "6");

                } else if (id == R.id.btn_up_control_full_screen_previewl_activity) {
                    controlPanel.setBackground(getDrawable(R.drawable.icon_blac_control_up));
                    if (null != controlDevice) controlDevice.publishCameraDps("119", "0");

                } else if (id == R.id.btn_right_control_full_screen_previewl_activity) {
                    controlPanel.setBackground(getDrawable(R.drawable.icon_blac_control_right));

                    if (null != controlDevice) controlDevice.publishCameraDps("119", "2");

                } else if (id == R.id.btn_down_control_full_screen_previewl_activity) {
                    controlPanel.setBackground(getDrawable(R.drawable.icon_blac_control_down));
                    if (null != controlDevice) controlDevice.publishCameraDps("119", "4");
                } else if (id == R.id.btn_center_control_full_screen_previewl_activity) {
                    // The centre button closes the pad, brings back the menu and sends no data
                    // point 119 value.
                    controlPanel.setVisibility(View.GONE);
                    menuPanel.setVisibility(View.VISIBLE);
                }


                // Runs after every press on any pad button, centre included, publishing data point
                // 116 as true whenever controlDevice exists.
                if (null != controlDevice) controlDevice.publishCameraDps("116", Boolean.TRUE);
                break;
            case MotionEvent.ACTION_UP:
                controlPanel.setBackground(getDrawable(R.drawable.icon_blac_control));
                break;

        }
        // Returning true consumes ACTION_DOWN, so this view also receives the matching ACTION_UP
        // that resets the background.
        return true;
    }
}
