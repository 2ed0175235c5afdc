/*
 * Shows a live preview of one camera, picked by the devId intent extra, and lets the user talk,
 * mute, change clarity, pan with a direction pad and open settings, SD playback or cloud storage,
 * in either a portrait layout or a landscape full-screen layout. onCreate binds the views, builds
 * the P2P object and device handles in initData, then registers a connectivity receiver and a
 * device listener. onResume, the retry button, the device coming online and a valid-network
 * broadcast all lead into resumeStartPreview. It either starts preview on a session that is
 * already connecting, or connects first and lets handler code 1 start preview. Results of P2P
 * calls reach the views through the shared handler or runOnUiThread. The flags isSpeaking,
 * isPreviewing, isOnline and isLandscape are shared by all these paths and decide which panel is
 * updated and which controls are enabled.
 */
package com.sf.ipcamera.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sf.ipcamera.R;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCloud;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCDoorbell;
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.cloud.purchase.AbsCameraCloudPurchaseService;
import com.tuya.smart.camera.cloud.purchase.AbsCloudCallback;
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera;
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P;
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;
import com.tuya.smart.camera.utils.AudioUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.camera.devicecontrol.ITuyaCameraDevice;
import com.syteno.camera.devicecontrol.TuyaCameraDeviceControlSDK;
import com.syteno.camera.devicecontrol.api.ITuyaCameraDeviceControlCallback;
import com.syteno.camera.devicecontrol.model.DpNotifyModel;
import com.umeng.analytics.MobclickAgent;

import java.nio.ByteBuffer;
import java.util.List;

import event.DeleteDeviceFinishEvent;

import app.camera.ipc.HomeManager;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;

import app.permission.MessageFactory;
import app.permission.PermissionRequestKt;
import app.permission.ScreenUtils;
import app.permission.StatsTracker;

public class DeviceDetailActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {


    public static final String TAG = "ghyjn_DDActivity";
    public TuyaCameraView cameraView;

    /**
     * Set true only after a startPreview callback succeeds; onDestroy stops the preview only while
     * it is true.
     */
    public boolean isPreviewing = false;

    /**
     * Set from the talk callbacks in toggleTalk. While it is true, enableControls and
     * updateNetworkState leave alone the controls that showTalkOn disabled, and a successful
     * preview start calls toggleTalk again.
     */
    public boolean isSpeaking = false;

    /**
     * Clarity code passed to startPreview and setVideoClarity. A value of 4 is labelled 高清 (HD)
     * and any other value 标清 (SD). onResume replaces it with the per-device saved value, whose
     * default is 2.
     */
    public int videoClarity = 2;

    /**
     * Mute mode last confirmed by the setMute callback. Both sound icons are selected while it is
     * 1, and toggleMute requests 0 when it is 1 and 1 otherwise.
     */
    public int muteValue = 1;


    /**
     * Last status received for DP 110. It stays 0 until an answer arrives, so a playback tap
     * before then falls into the 储存卡不可用 (storage card unavailable) toast branch.
     */
    public int sdCardStatus = 0;


    /**
     * Created in initData only when TuyaIPCSdk returns a camera instance; resumeStartPreview and
     * onDestroy check it for null before use.
     */
    public ITuyaSmartCameraP2P cameraP2P;

    public LinearLayout videoLayout, cloudStorageLayout;

    public ImageView videoImage;

    public LinearLayout playbackLayout;

    public LinearLayout directionLayout;

    public LinearLayout detectLayout;


    public LinearLayout noWifiLayout;


    public TextView signalText;

    public TextView qualityText;

    public LinearLayout offlineLayout, fullMenuLayout, controlPanelLayout, fullControlPanelLayout, controlContainerLayout;

    public ImageView sdCardImage;

    public ImageView soundImage, fullSoundImage, fullVideoImage;

    public ImageView fullScreenImage;

    public ImageView settingsImage;

    public ImageView fullDetectImage, fullDirectionImage;

    public TextView titleText, retryText;


    public LinearLayout loadingLayout, loadingFailedLayout;


    public ImageView loadingImage;


    /**
     * Online state taken from the cached device bean in onResume and from onStatusChanged.
     * showConnectFailed reads it to choose between the offline view and the retry view.
     */
    public boolean isOnline = true;

    /**
     * Written by both the device listener's network callback and NetWorkStateReceiver; only the
     * receiver changes any views based on it.
     */
    public boolean isNetworkValid = true;
    /**
     * Holds the value of DP 108, read on each switch to landscape and replaced after a successful
     * publish. While it is empty, or holds anything other than "0" or "2", the night vision dialog
     * opens with the close option checked.
     */
    public String nightVisionMode = "";


    /**
     * Assigned only inside resumeStartPreview when a connect is needed, where it serves the
     * low-power check.
     */
    public ITuyaIPCCore cameraCore;

    public RelativeLayout videoViewLayout, fullScreenLayout, titleLayout, cameraPanelLayout;
    public ImageView fullScreenBackImage;
    public TextView fullQualityText;
    public String devId;
    /**
     * Handle created in registerDeviceListener; onDestroy unregisters the listener through it.
     */
    public ITuyaDevice device;
    public NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Created anew on each cloud storage tap; destroyCloudService tears down whichever one was
     * created last.
     */
    public ITYCloudCamera cloudCamera;
    public boolean stateFlag;
    /**
     * Mirrors the orientation applied in onConfigurationChanged. onTouch and NetWorkStateReceiver
     * read it to pick the full-screen or portrait controls.
     */
    public boolean isLandscape = false;
    /**
     * The handler is built during construction on the main thread, so handleMessage runs there.
     * Its what codes are the ones posted by the P2P callbacks: 1 for connect, 2024 for mute, 2054
     * for clarity, 2022 for talk start and 2023 for talk stop. In each case arg1 0 means success
     * and 1 means failure.
     */
    public Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    handleConnect(message);
                    break;
                case 2024:
                    handleMute(message);
                    break;
                case 2054:
                    handleClarity(message);
                    break;
                // result of starting the talk
                case 2022:
                    // On success both layouts switch to talk mode with the toast 已开启视频通话 (video
                    // call on). On failure both return to the talk-off state with a failure toast.
                    if (message.arg1 == 0) {
                        showTalkOn();
                        showFullScreenTalkOn();
                        ToastUtil.shortToast(DeviceDetailActivity.this, "已开启视频通话");
                    } else {
                        showTalkOff();
                        showFullScreenTalkOff();
                        ToastUtil.shortToast(DeviceDetailActivity.this, "视频通话开启失败");
                    }
                    break;
                // result of stopping the talk
                case 2023:
                    // A failed stop leaves the talk UI as it was and only shows a toast.
                    if (message.arg1 == 0) {
                        showTalkOff();
                        showFullScreenTalkOff();
                        ToastUtil.shortToast(DeviceDetailActivity.this, "已关闭视频通话");
                    } else {
                        ToastUtil.shortToast(DeviceDetailActivity.this, "视频通话关闭失败");
                    }
                    break;
                default:
                    break;
            }

            super.handleMessage(message);
        }
    };
    /**
     * P2P type read from the intent, -1 when absent. It is used to create the video view and is
     * forwarded to the playback and cloud storage pages.
     */
    public int p2pType;
    /**
     * Control handle for devId used to query and publish DPs (night vision, SD card, direction
     * pad); onTouch and querySdCardStatus return early when it is null.
     */
    public ITuyaCameraDevice cameraDevice;
    /**
     * Registered on every resumeStartPreview call and removed in onDestroy.
     */
    public AbsP2pCameraListener p2pCameraListener = new AbsP2pCameraListener() {
        @Override
        public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate) {
            if (cameraP2P != null) {
                int length = pcm.capacity();
                L.d(TAG, "receiveSpeakerEchoData pcmlength " + length
                        + " sampleRate " + sampleRate);
                byte[] pcmData = new byte[length];
                pcm.get(pcmData, 0, length);
                cameraP2P.sendAudioTalkData(pcmData, length);
            }
        }

        @Override
        public void onSessionStatusChanged(Object o, int channel, int sessionStatus) {
            super.onSessionStatusChanged(o, channel, sessionStatus);
            // Session status 0 clears the loading overlay on the UI thread; any other status only
            // reaches the base listener.
            if (sessionStatus == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }
    };

    /**
     * Every view is bound before initData runs, because initData writes titleText and creates the
     * video view on cameraView. registerDeviceListener, requestWifiSignal and querySdCardStatus
     * come after initData because they need devId and cameraDevice.
     */
    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);

        // Keeps the screen awake for as long as the preview page is in the foreground window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Needed for onDeleteDeviceFinishEvent below; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(DeviceDetailActivity.this, "ipc_preview_page");

        findViewById(R.id.img_return_device_detail_activity).setOnClickListener(this);
        titleLayout = findViewById(R.id.rl_title_device_detail_activity);
        fullScreenBackImage = findViewById(R.id.camera_back_full_screen_preview_activity);
        fullScreenBackImage.setOnClickListener(this);
        fullMenuLayout = findViewById(R.id.ll_menu_panal_full_screen_preview_activity);

        fullDetectImage = findViewById(R.id.img_camera_detect_full_screen_preview_activity);
        fullDetectImage.setOnClickListener(this);

        fullDirectionImage = findViewById(R.id.img_camera_direction_full_screen_preview_activity);
        fullDirectionImage.setOnClickListener(this);

        //clarify
        fullQualityText = findViewById(R.id.txt_camera_quality_full_screen_preview_activity);
        fullQualityText.setOnClickListener(this);

        fullSoundImage = findViewById(R.id.img_camera_sound_full_screen_preview_activity);
        fullSoundImage.setOnClickListener(this);

        fullVideoImage = findViewById(R.id.img_camera_video_full_screen_preview_activity);
        fullVideoImage.setOnClickListener(this);

        cameraPanelLayout = findViewById(R.id.rl_camera_panel_device_detail_activity);

        settingsImage = (ImageView) findViewById(R.id.img_settings_device_detail_activity);
        settingsImage.setOnClickListener(this);

        cameraView = (TuyaCameraView) findViewById(R.id.camera_video_view_device_detail_activity);

        signalText = (TextView) findViewById(R.id.txt_signal_device_detail_activity);
        videoImage = (ImageView) findViewById(R.id.img_video_device_detail_activity);

        videoLayout = (LinearLayout) findViewById(R.id.ll_video_device_detail_activity);
        videoLayout.setOnClickListener(this);

        playbackLayout = (LinearLayout) findViewById(R.id.ll_play_back_device_detail_activity);
        playbackLayout.setOnClickListener(this);

        directionLayout = (LinearLayout) findViewById(R.id.ll_direction_device_detail_activity);
        directionLayout.setOnClickListener(this);

        detectLayout = (LinearLayout) findViewById(R.id.ll_camera_detect_device_detail_activity);
        detectLayout.setOnClickListener(this);

        soundImage = (ImageView) findViewById(R.id.img_camera_sound_device_detail_activity);
        soundImage.setOnClickListener(this);

        soundImage.setSelected(false);

        fullScreenImage = (ImageView) findViewById(R.id.img_camera_big_device_detail_activity);
        fullScreenImage.setOnClickListener(this);

        qualityText = (TextView) findViewById(R.id.txt_camera_quality_device_detail_activity);
        qualityText.setOnClickListener(this);
        offlineLayout = (LinearLayout) findViewById(R.id.llcamera_offline_device_detail_activity);
        sdCardImage = findViewById(R.id.img_sd_play_back_device_detail_activity);
        titleText = findViewById(R.id.txt_title_device_detail_activity);
        fullScreenLayout = findViewById(R.id.rl_camera_full_screen_preview_activity);
        loadingFailedLayout = findViewById(R.id.ll_camera_loading_failed_device_detail_activity);
        retryText = findViewById(R.id.txt_camera_loading_failed_retry_device_detail_activity);
        retryText.setOnClickListener(this);
        loadingLayout = findViewById(R.id.ll_camera_loading_device_detail_activity);
        loadingImage = findViewById(R.id.img_camera_loading_device_detail_activity);
        // Both sound icons start selected, matching the initial muteValue of 1; this call decides
        // the icon's starting state over the earlier setSelected(false).
        soundImage.setSelected(true);
        fullSoundImage.setSelected(true);
        // Playback stays disabled until a later state change enables it, for example any answer to
        // the DP 110 query, hideLoading or showTalkOff.
        playbackLayout.setEnabled(false);
        cloudStorageLayout = findViewById(R.id.ll_clound_storage_detail_activity);
        cloudStorageLayout.setOnClickListener(this);
        noWifiLayout = (LinearLayout) findViewById(R.id.ll_no_wifi_device_detail_activity);
        videoViewLayout = (RelativeLayout) findViewById(R.id.rl_camera_video_view);

        int screenWidth = ScreenUtils.getScreenWidth(DeviceDetailActivity.this);
        // The height is screenWidth / 16 * 9 in integer arithmetic, so the division truncates
        // first. For a width of 1080: 1080 / 16 = 67, and 67 * 9 = 603, slightly below the exact
        // 16:9 height of 607.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth / 16 * 9);
        videoViewLayout.setLayoutParams(layoutParams);

        initData();
        initControlPanel();
        initFullScreenControlPanel();
        requestWifiSignal();
        querySdCardStatus();
        // These labels show the field default. When the saved clarity differs, onResume's
        // syncClarity relabels them through handler code 2054.
        qualityText.setText(videoClarity == 4 ? "高清" : "标清");
        fullQualityText.setText(videoClarity != 4 ? "标清" : "高清");

        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is registered here and unregistered in onDestroy. Each connectivity change
        // re-evaluates the network state.
        registerReceiver(netWorkStateReceiver, intentFilter);
        registerDeviceListener();
    }


    /**
     * Creates a fresh device handle for devId and stores it in device so that onDestroy can
     * unregister. Only status changes drive the UI; the other callbacks are empty or only store a
     * flag.
     */
    public final void registerDeviceListener() {
        device = TuyaHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDevInfoUpdate(java.lang.String devId) {
            }

            @Override
            public void onRemoved(java.lang.String devId) {
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                Log.d(TAG, "onStatusChanged: " + devId + " online:" + online);
                // isOnline takes the reported value before the id comparison; only the UI reaction
                // below is limited to this page's devId.
                isOnline = online;
                if (devId.equals(DeviceDetailActivity.this.devId)) {
                    // Coming online re-enables the controls (unless a talk is active) and restarts
                    // the preview path. Going offline shows the offline overlay.
                    if (online) {
                        enableControls();
                        resumeStartPreview();
                    } else {
                        showOfflineView();
                    }
                }
            }

            @Override
            public void onNetworkStatusChanged(java.lang.String devId, boolean status) {
                // Only stored; no view changes here.
                isNetworkValid = status;
            }

            @Override
            public void onDpUpdate(String devId, String dps) {
            }
        });
    }

    /**
     * Swaps layouts in place. The video container gets MATCH_PARENT in landscape and the truncated
     * 16:9 width-based size in portrait, so the same cameraView keeps rendering. The orientation
     * is read from the current resources, not from newConfig.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            Log.i("totem", "onConfigurationChanged 屏幕  横屏");
            // FLAG_FULLSCREEN hides the status bar in landscape and is cleared again in the
            // portrait branch.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            qualityText.setVisibility(View.GONE);
            soundImage.setVisibility(View.GONE);
            fullScreenImage.setVisibility(View.GONE);
            // The full-screen night vision dialog reads nightVisionMode, so the current DP 108
            // value is fetched on every switch to landscape when the device supports that DP.
            if (cameraDevice.isSupportCameraDps("108")) {
                nightVisionMode = cameraDevice.queryStringCurrentCameraDps("108");
            }
            cameraPanelLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            fullScreenImage.setVisibility(View.GONE);
            fullScreenLayout.setVisibility(View.VISIBLE);
            ScreenUtils.getScreenWidth(DeviceDetailActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            videoViewLayout.setLayoutParams(layoutParams);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
            Log.i("totem", "onConfigurationChanged 屏幕  竖屏");
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            soundImage.setVisibility(View.VISIBLE);
            qualityText.setVisibility(View.VISIBLE);
            fullScreenLayout.setVisibility(View.GONE);
            cameraPanelLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            fullScreenImage.setVisibility(View.VISIBLE);
            int screenWidth = ScreenUtils.getScreenWidth(DeviceDetailActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth / 16 * 9);
            videoViewLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Tears down in this order: the receiver and device listener, the video view, an active talk,
     * an active preview, the P2P listener and connection, the audio mode, EventBus, the P2P
     * object, and finally the cloud services.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netWorkStateReceiver);
        device.unRegisterDevListener();
        cameraView.onPause();
        if (cameraP2P != null) {
            if (isSpeaking) {
                // No callback is passed here, so a stop during teardown posts no message to the
                // handler.
                cameraP2P.stopAudioTalk(null);
            }

            if (isPreviewing) {
                cameraP2P.stopPreview(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                    }
                });
                // Cleared right away rather than in the stop callback, whose bodies are empty.
                isPreviewing = false;
            }
            cameraP2P.removeOnP2PCameraListener();
            cameraP2P.disconnect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    Log.e("ghyjn", "mCameraP2P disconnect");
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }
            });

        }
        AudioUtils.changeToNomal(DeviceDetailActivity.this);
        EventBus.getDefault().unregister(this);
        if (null != cameraP2P) {
            cameraP2P.destroyP2P();
        }
        destroyCloudService();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsTracker.track("mobile_hpg_ad_click");
    }

    /**
     * Refreshes the online flag and title from the cached device bean; an offline device gets the
     * no-SD icon and the offline overlay. Afterwards it runs the preview path, reconciles clarity
     * with the saved value and checks for firmware updates.
     */
    @Override
    public void onResume() {
        super.onResume();
        ITuyaHomeDataManager devInstance = TuyaHomeSdk.getDataInstance();
        if (devInstance != null) {
            DeviceBean deviceBean = devInstance.getDeviceBean(devId);
            if (deviceBean != null) {
                isOnline = deviceBean.getIsOnline();
                titleText.setText(deviceBean.getName());
                if (!deviceBean.getIsOnline()) {
                    sdCardImage.setImageDrawable(getDrawable(R.drawable.icon_no_sd_card));
                    showOfflineView();
                }
            }
        }
        Log.d(TAG, "onResume: ");
        resumeStartPreview();
        syncClarity();
        checkOtaUpdate();
    }

    /**
     * Stops an active talk, or starts one when RECORD_AUDIO is granted. Without that permission it
     * only requests it and starts nothing, so the user has to tap again after granting. Results go
     * to the handler as 2023 or 2022, and the handler switches both layouts.
     */
    public final void toggleTalk() {
        if (isSpeaking) {
            cameraP2P.stopAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isSpeaking = false;
                    MobclickAgent.onEvent(DeviceDetailActivity.this, "ipc_voice_call_suc");
                    handler.sendMessage(MessageFactory.createMessage(2023, 0));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    // isSpeaking drops to false even when the stop fails, so the next tap takes
                    // the start branch.
                    isSpeaking = false;
                    handler.sendMessage(MessageFactory.createMessage(2023, 1));
                }
            });
        } else {
            if (PermissionRequestKt.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                MobclickAgent.onEvent(DeviceDetailActivity.this, "ipc_try_voice_call");
                cameraP2P.startAudioTalk(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        isSpeaking = true;
                        handler.sendMessage(MessageFactory.createMessage(2022, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        isSpeaking = false;

                        handler.sendMessage(MessageFactory.createMessage(2022, 1));
                    }
                });
            } else {
                PermissionRequestKt.requestActivityPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO, null);
            }
        }
    }

    /**
     * Shows the retry overlay and dims the four bottom controls to half alpha; the retry text
     * leads back into resumeStartPreview.
     */
    public final void showLoadFailedView() {
        offlineLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingFailedLayout.setVisibility(View.VISIBLE);
        noWifiLayout.setVisibility(View.GONE);
        videoLayout.setEnabled(false);
        videoLayout.setAlpha(0.5F);
        playbackLayout.setEnabled(false);
        playbackLayout.setAlpha(0.5F);
        directionLayout.setEnabled(false);
        directionLayout.setAlpha(0.5F);
        cloudStorageLayout.setEnabled(false);
        cloudStorageLayout.setAlpha(0.5F);
    }

    /**
     * Applies the same dimming as the failed view, but with the offline overlay visible instead.
     */
    public final void showOfflineView() {
        offlineLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingFailedLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        videoLayout.setEnabled(false);
        videoLayout.setAlpha(0.5F);
        playbackLayout.setEnabled(false);
        playbackLayout.setAlpha(0.5F);
        directionLayout.setEnabled(false);
        directionLayout.setAlpha(0.5F);
        cloudStorageLayout.setEnabled(false);
        cloudStorageLayout.setAlpha(0.5F);
    }

    /**
     * Destroys the purchase service if one is registered, catching its exceptions so the cloud
     * camera below is still torn down. cloudCamera is non-null only after a cloud storage tap.
     */
    public final void destroyCloudService() {
        AbsCameraCloudPurchaseService absCameraCloudPurchaseService = (AbsCameraCloudPurchaseService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraCloudPurchaseService.class.getName());
        if (absCameraCloudPurchaseService != null) {
            try {
                absCameraCloudPurchaseService.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cloudCamera != null) {
            cloudCamera.destroyCloudBusiness();
            cloudCamera.deinitCloudCamera();
        }
    }

    /**
     * Returns early when the saved value equals the field. Otherwise it adopts the saved value and
     * sends it to the camera. For example, with field 2 and saved 4 it sends 4, and on success the
     * labels become 高清.
     */
    public final void syncClarity() {
        if (videoClarity == getSavedClarity()) {
            return;
        }
        videoClarity = getSavedClarity();
        setVideoClarity();
    }

    /**
     * Reads a per-device preferences file named "clarify_data" followed by devId, key "clarity".
     * It returns 2 when nothing has been saved for that device.
     */
    public final int getSavedClarity() {
        SharedPreferences sharedPreferences = getSharedPreferences("clarify_data" + devId, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("clarity", 2);
    }

    /**
     * Needs cameraDevice from initData and DP 110 support. It registers a DP 110 callback first
     * and then publishes null on that DP, so the SD icon and sdCardStatus update when the callback
     * answers.
     */
    public final void querySdCardStatus() {
        if (cameraDevice == null) {
            return;
        }

        if (cameraDevice.isSupportCameraDps("110")) {
            cameraDevice.queryIntegerCurrentCameraDps("110");
            cameraDevice.registorTuyaCameraDeviceControlCallback("110", new ITuyaCameraDeviceControlCallback<Integer>() {
                @Override
                public void onSuccess(String code, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION subAction, Integer status) {
                    // Any answer enables playback. Status 1 or 3 shows the card icon, 2 the error
                    // icon, and 5 or any other value the no-card icon. onClick uses the same codes
                    // to decide whether playback opens.
                    playbackLayout.setEnabled(true);
                    sdCardStatus = status;
                    if (status == 1 || status == 3) {
                        sdCardImage.setImageDrawable(getDrawable(R.drawable.icon_sd_card));
                    } else if (status == 5) {
                        sdCardImage.setImageDrawable(getDrawable(R.drawable.icon_no_sd_card));
                    } else if (status == 2) {
                        sdCardImage.setImageDrawable(getDrawable(R.drawable.icon_sd_card_error));
                    } else {
                        sdCardImage.setImageDrawable(getDrawable(R.drawable.icon_no_sd_card));
                    }
                    Log.e("ghyjn", "onSuccess: s  " + sdCardStatus);

                }

                @Override
                public void onFailure(String code, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION subAction, String s1, String s2) {
                    // On failure sdCardStatus keeps its previous value; only the icon changes to
                    // no-card.
                    sdCardImage.setImageDrawable(getDrawable(R.drawable.icon_no_sd_card));
                    Log.e("ghyjn", "onFailure: s" + code);
                }
            });

            cameraDevice.publishCameraDps("110", null);

        }
    }

    /**
     * After a confirmed change, both quality labels are rebuilt from videoClarity. On failure it
     * only toasts 设置失败 (setting failed) and the labels stay as they were.
     */
    public final void handleClarity(Message message) {
        if (message.arg1 == 0) {
            qualityText.setText(videoClarity == 4 ? "高清" : "标清");
            fullQualityText.setText(videoClarity != 4 ? "标清" : "高清");
        } else {
            ToastUtil.shortToast(this, "设置失败");
        }
    }

    /**
     * One dispatcher, keyed by view id, for the clickable views of both layouts. The direction pad
     * buttons are absent because they go through onTouch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_return_device_detail_activity) {
            finish();
        } else if (id == R.id.ll_clound_storage_detail_activity) {
            // The button is disabled until the status query answers, which blocks a second query
            // in between; both query callbacks enable it again.
            setCloudStorageEnabled(false);
            queryCloudStatus();
        } else if (id == R.id.img_settings_device_detail_activity) {
            Intent intent = new Intent(DeviceDetailActivity.this, CameraSettingsActivity.class);
            intent.putExtra("devId", devId);
            startActivity(intent);
        } else if (id == R.id.ll_camera_detect_device_detail_activity) {
            Intent intent = new Intent(DeviceDetailActivity.this, CameraDetectSettingsActivity.class);
            intent.putExtra("devId", devId);
            startActivity(intent);
        } else if (id == R.id.ll_video_device_detail_activity) {
            toggleTalk();
        } else if (id == R.id.rl_control_close_device_detail_activity) {
            // The close area hides the portrait direction pad that the direction button opens.
            controlContainerLayout.setVisibility(View.GONE);
        } else if (id == R.id.ll_direction_device_detail_activity) {
            controlContainerLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.txt_camera_quality_device_detail_activity) {
            showClarityDialog();
        } else if (id == R.id.ll_play_back_device_detail_activity) {
            MobclickAgent.onEvent(DeviceDetailActivity.this, "ipc_local_playback");
            // Playback opens only for status 1 or 3, passing p2pType and devId. Status 5 toasts
            // 未检测到存储卡 (no storage card detected), and any other status toasts that the card is
            // unavailable.
            if (sdCardStatus == 5) {
                ToastUtil.shortToast(this, "未检测到存储卡");
            } else if (sdCardStatus == 1 || sdCardStatus == 3) {
                Intent intent = new Intent(DeviceDetailActivity.this, CameraPlaybackActivity.class);
                intent.putExtra("intent_p2p_type", p2pType);
                intent.putExtra("intent_devId", devId);
                startActivity(intent);
            } else {
                ToastUtil.shortToast(this, "储存卡不可用");
            }
        } else if (id == R.id.img_camera_sound_device_detail_activity) {
            toggleMute();
        } else if (id == R.id.img_camera_big_device_detail_activity) {
            MobclickAgent.onEvent(DeviceDetailActivity.this, "ipc_fullscreen");
            // Only requests the orientation; the actual layout swap happens in
            // onConfigurationChanged.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (id == R.id.camera_back_full_screen_preview_activity) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (id == R.id.txt_camera_quality_full_screen_preview_activity) {
            showFullScreenClarityDialog();
        } else if (id == R.id.img_camera_sound_full_screen_preview_activity) {
            toggleMute();
        } else if (id == R.id.img_camera_video_full_screen_preview_activity) {
            toggleTalk();
        } else if (id == R.id.img_camera_detect_full_screen_preview_activity) {
            showNightVisionDialog();
        } else if (id == R.id.img_camera_direction_full_screen_preview_activity) {
            // The full-screen pad replaces the full-screen menu; the pad's centre button in
            // onTouch swaps them back.
            fullControlPanelLayout.setVisibility(View.VISIBLE);
            fullMenuLayout.setVisibility(View.GONE);
        } else if (id == R.id.txt_camera_loading_failed_retry_device_detail_activity) {
            resumeStartPreview();
        }
    }

    /**
     * Bottom sheet stretched to the display width. Its check mark starts from qualityText's label
     * rather than from videoClarity. SD sets videoClarity to 2 and HD to 4 before setVideoClarity
     * sends the value, and the labels change only once the camera confirms through handler code
     * 2054.
     */
    public final void showClarityDialog() {
        final Dialog dialog = new Dialog(DeviceDetailActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(DeviceDetailActivity.this).inflate(R.layout.dialog_clarity_setting, null);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        LinearLayout hdLayout = contentView.findViewById(R.id.ll_hd_clarity_control_device_detail_activity);
        LinearLayout sdLayout = contentView.findViewById(R.id.ll_sd_clarity_control_device_detail_activity);
        final ImageView hdImg = contentView.findViewById(R.id.img_hd_clarity_control_device_detail_activity);
        final ImageView sdImg = contentView.findViewById(R.id.img_sd_clarity_control_device_detail_activity);

        if (qualityText.getText().toString().trim().equals("高清")) {
            hdImg.setVisibility(View.VISIBLE);
            sdImg.setVisibility(View.GONE);
        } else {
            hdImg.setVisibility(View.GONE);
            sdImg.setVisibility(View.VISIBLE);
        }

        hdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoClarity();
                dialog.dismiss();
                hdImg.setVisibility(View.VISIBLE);
                sdImg.setVisibility(View.GONE);
                videoClarity = 4;
                setVideoClarity();
            }
        });

        sdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hdImg.setVisibility(View.GONE);
                sdImg.setVisibility(View.VISIBLE);
                videoClarity = 2;
                setVideoClarity();
            }
        });
    }

    /**
     * Centred dialog whose initial check follows nightVisionMode: "0" checks auto, "2" checks
     * open, and any other value checks close. The auto, close and open options publish "0", "1"
     * and "2" through setNightVisionMode, then dismiss.
     */
    public final void showNightVisionDialog() {
        final Dialog dialog = new Dialog(DeviceDetailActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(DeviceDetailActivity.this).inflate(R.layout.dialog_night_vision_setting_center, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        LinearLayout autoLayout = contentView.findViewById(R.id.ll_auto_night_vision_dialog);
        LinearLayout closeLayout = contentView.findViewById(R.id.ll_close_night_vision_dialog);
        LinearLayout openLayout = contentView.findViewById(R.id.ll_open_night_vision_dialog);
        final ImageView autoImg = contentView.findViewById(R.id.img_auto_night_vision_dialog);
        final ImageView closeImg = contentView.findViewById(R.id.img_close_night_vision_dialog);
        final ImageView openImg = contentView.findViewById(R.id.img_open_night_vision_dialog);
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

        autoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoImg.setVisibility(View.VISIBLE);
                closeImg.setVisibility(View.GONE);
                openImg.setVisibility(View.GONE);
                setNightVisionMode("0");
                dialog.dismiss();
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoImg.setVisibility(View.VISIBLE);
                closeImg.setVisibility(View.GONE);
                openImg.setVisibility(View.GONE);
                setNightVisionMode("1");
                dialog.dismiss();
            }
        });

        openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoImg.setVisibility(View.VISIBLE);
                closeImg.setVisibility(View.GONE);
                openImg.setVisibility(View.GONE);
                setNightVisionMode("2");
                dialog.dismiss();
            }
        });
    }

    /**
     * Does nothing when DP 108 is unsupported. Otherwise it registers a DP 108 callback on every
     * call and then publishes the chosen value. A non-null reported string becomes
     * nightVisionMode, while failures are only logged.
     */
    public final void setNightVisionMode(final String result) {
        if (cameraDevice.isSupportCameraDps("108")) {
            cameraDevice.registorTuyaCameraDeviceControlCallback("108", new ITuyaCameraDeviceControlCallback<String>() {
                @Override
                public void onSuccess(String id, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION subAction, String s) {
                    Log.e("ghyjn", "setRecordMode:" + s);
                    if (s != null) {
                        nightVisionMode = s;
                    }
                }

                @Override
                public void onFailure(String id, DpNotifyModel.ACTION action, DpNotifyModel.SUB_ACTION subAction, String s1, String s2) {
                    Log.e("ghyjn", "setRecordMode:" + s2);
                }
            });
            cameraDevice.publishCameraDps("108", result);
        }

    }

    /**
     * Centred landscape counterpart of showClarityDialog. It is seeded from fullQualityText and
     * sets the same values, 4 for HD and 2 for SD.
     */
    public final void showFullScreenClarityDialog() {

        final Dialog dialog = new Dialog(DeviceDetailActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(DeviceDetailActivity.this).inflate(R.layout.dialog_clarity_setting_center, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        LinearLayout hdLayout = contentView.findViewById(R.id.ll_set_hd_quality_full_screen_preview_activity);
        LinearLayout sdLayout = contentView.findViewById(R.id.ll_set_sd_quality_full_screen_preview_activity);
        final ImageView hdImg = contentView.findViewById(R.id.img_set_hd_quality_full_screen_preview_activity);
        final ImageView sdImg = contentView.findViewById(R.id.img_set_sd_quality_full_screen_preview_activity);

        if (fullQualityText.getText().toString().trim().equals("高清")) {
            hdImg.setVisibility(View.VISIBLE);
            sdImg.setVisibility(View.GONE);
        } else {
            hdImg.setVisibility(View.GONE);
            sdImg.setVisibility(View.VISIBLE);
        }

        hdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideoClarity();
                dialog.dismiss();
                hdImg.setVisibility(View.VISIBLE);
                sdImg.setVisibility(View.GONE);
                videoClarity = 4;
                setVideoClarity();
            }
        });

        sdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hdImg.setVisibility(View.GONE);
                sdImg.setVisibility(View.VISIBLE);
                videoClarity = 2;
                setVideoClarity();
            }
        });
    }

    /**
     * A successful connect (arg1 0) clears the overlay and starts preview at the current
     * videoClarity; a failure goes to showConnectFailed.
     */
    public final void handleConnect(Message message) {
        if (message.arg1 == 0) {
            hideLoading();
            startPreview();
        } else {
            showConnectFailed();
        }
    }

    /**
     * An online device gets the retry view, because the device is reachable in principle; an
     * offline device gets the offline view.
     */
    public final void showConnectFailed() {
        if (isOnline) {
            showLoadFailedView();
        } else {
            showOfflineView();
        }
    }

    /**
     * muteValue was already replaced in the setMute callback; here it is only applied to both
     * sound icons, which are selected exactly when muteValue is 1.
     */
    public final void handleMute(Message message) {
        if (message.arg1 == 0) {
            soundImage.setSelected(muteValue == 1);
            fullSoundImage.setSelected(muteValue == 1);
            ToastUtil.shortToast(this, "设置成功");
        } else {
            ToastUtil.shortToast(this, "设置失败");
        }
    }

    /**
     * Clears every overlay and returns all four bottom controls to enabled at full alpha.
     */
    public final void showNormalView() {
        offlineLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingFailedLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        videoLayout.setEnabled(true);
        videoLayout.setAlpha(1.0F);
        playbackLayout.setEnabled(true);
        playbackLayout.setAlpha(1.0F);
        directionLayout.setEnabled(true);
        directionLayout.setAlpha(1.0F);
        cloudStorageLayout.setEnabled(true);
        cloudStorageLayout.setAlpha(1.0F);
    }

    /**
     * Skipped entirely while a talk is active, so the controls that showTalkOn disabled stay
     * disabled. Unlike hideLoading, it leaves the failed and no-network overlays untouched.
     */
    public final void enableControls() {
        if (!isSpeaking) {
            offlineLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            videoLayout.setEnabled(true);
            videoLayout.setAlpha(1.0F);
            playbackLayout.setEnabled(true);
            playbackLayout.setAlpha(1.0F);
            directionLayout.setEnabled(true);
            directionLayout.setAlpha(1.0F);
            cloudStorageLayout.setEnabled(true);
            cloudStorageLayout.setAlpha(1.0F);
        }
    }

    /**
     * Wires the portrait direction pad: the arrow and centre buttons go to onTouch, and the close
     * area goes to onClick.
     */
    public final void initControlPanel() {
        controlPanelLayout = (LinearLayout) findViewById(R.id.ll_control_panal_device_detail_activity);
        findViewById(R.id.btn_left_control_device_detail_activity).setOnTouchListener(this);
        findViewById(R.id.btn_up_control_device_detail_activity).setOnTouchListener(this);
        findViewById(R.id.btn_down_control_device_detail_activity).setOnTouchListener(this);
        findViewById(R.id.btn_right_control_device_detail_activity).setOnTouchListener(this);
        findViewById(R.id.rl_control_close_device_detail_activity).setOnClickListener(this);
        findViewById(R.id.btn_center_control_device_detail_activity).setOnTouchListener(this);
        controlContainerLayout = (LinearLayout) findViewById(R.id.ll_control_container_device_detail_activity);
    }

    /**
     * Reads devId, the p2p type (-1 when absent) and an optional device_name from the intent. It
     * then gets the control handle and P2P object for devId and creates the video view for that
     * type. The title is set only when the name is non-empty; otherwise onResume fills it from the
     * device bean.
     */
    public final void initData() {
        devId = getIntent().getStringExtra("intent_devId");
        p2pType = getIntent().getIntExtra("intent_p2p_type", -1);
        cameraDevice = TuyaCameraDeviceControlSDK.getCameraDeviceInstance(devId);
        String deviceName = getIntent().getStringExtra("device_name");
        if (!TextUtils.isEmpty(deviceName)) {
            titleText.setText(deviceName);
        }
        ITuyaIPCCore cameraInstance = TuyaIPCSdk.getCameraInstance();
        if (cameraInstance != null) {
            cameraP2P = cameraInstance.createCameraP2P(devId);
        }
        // When the view is created, the callback binds it to the P2P object; resumeStartPreview
        // binds cameraView.createdView() again on every resume.
        cameraView.setViewCallback(new AbsVideoViewCallback() {
            @Override
            public void onCreated(Object o) {
                super.onCreated(o);
                if (null != cameraP2P) {
                    cameraP2P.generateCameraView(o);
                }
            }
        });
        cameraView.createVideoView(p2pType);
    }

    /**
     * Wires the full-screen pad's five buttons to onTouch; this pad has no separate close area,
     * since its centre button closes it.
     */
    public final void initFullScreenControlPanel() {
        fullControlPanelLayout = (LinearLayout) findViewById(R.id.ll_control_panal_full_screen_preview_activity);
        findViewById(R.id.btn_left_control_full_screen_previewl_activity).setOnTouchListener(this);
        findViewById(R.id.btn_up_control_full_screen_previewl_activity).setOnTouchListener(this);
        findViewById(R.id.btn_down_control_full_screen_previewl_activity).setOnTouchListener(this);
        findViewById(R.id.btn_right_control_full_screen_previewl_activity).setOnTouchListener(this);
        findViewById(R.id.btn_center_control_full_screen_previewl_activity).setOnTouchListener(this);
    }

    /**
     * Requests the opposite of muteValue: 0 when it is 1, otherwise 1. muteValue is then set to
     * the mode the callback reports in data, which may differ from the one requested, and code
     * 2024 tells the handler to redraw the icons.
     */
    public final void toggleMute() {
        int finalMuteType = (muteValue == 1) ? 0 : 1;
        Log.d(TAG, "muteClick: mute " + finalMuteType);
        cameraP2P.setMute(finalMuteType, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                Log.d(TAG, "setMute onSuccess: " + data);
                muteValue = Integer.valueOf(data);
                handler.sendMessage(MessageFactory.createMessage(2024, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                Log.d(TAG, "setMute onFailure: " + errCode);
                handler.sendMessage(MessageFactory.createMessage(2024, 1));
            }
        });
    }

    /**
     * Starts preview at videoClarity. Success marks isPreviewing, clears loading and, if
     * isSpeaking is set, calls toggleTalk, which in that state takes its stop branch. Failure
     * clears isPreviewing and picks the failed or offline view.
     */
    public final void startPreview() {
        cameraP2P.startPreview(videoClarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                Log.d(TAG, "start preview onSuccess");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isPreviewing = true;
                        hideLoading();
                        if (isSpeaking) {
                            toggleTalk();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                Log.d(TAG, "start preview onFailure, errCode: " + errCode);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isPreviewing = false;
                        showConnectFailed();
                    }
                });
            }
        });
    }

    /**
     * With a P2P object, it resumes the view, registers the P2P listener, shows loading and
     * rebinds the view. It then either starts preview on a session that is already connecting, or
     * connects and lets handler code 1 start preview. Without a P2P object only the view is
     * resumed.
     */
    public final void resumeStartPreview() {
        Log.d(TAG, "resumeStartPreview: ");
        cameraView.onResume();
        if (cameraP2P != null) {
            AudioUtils.getModel(this);
            cameraP2P.registerP2PCameraListener(p2pCameraListener);
            showLoading();
            cameraP2P.generateCameraView(cameraView.createdView());
            if ((cameraP2P.isConnecting())) {
                // This overload passes no clarity, unlike startPreview. isPreviewing is set on the
                // callback's own thread before the UI part runs.
                cameraP2P.startPreview(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        isPreviewing = true;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                if (isSpeaking) {
                                    toggleTalk();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        Log.d(TAG, "start preview onFailure, errCode: " + errCode);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showConnectFailed();
                            }
                        });
                    }
                });
            }
            if (!(cameraP2P.isConnecting())) {
                cameraCore = TuyaIPCSdk.getCameraInstance();
                // A low-power device gets a wireless wake through the doorbell API, when one is
                // available, before the connect call.
                if (cameraCore != null && cameraCore.isLowPowerDevice(devId)) {
                    ITuyaIPCDoorbell doorbell = TuyaIPCSdk.getDoorbell();
                    if (doorbell != null) {
                        doorbell.wirelessWake(devId);
                    }
                }
                cameraP2P.connect(devId, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        // Code 1 reaches handleConnect, which starts preview after success or
                        // shows the failed or offline view.
                        handler.sendMessage(MessageFactory.createMessage(1, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        handler.sendMessage(MessageFactory.createMessage(1, 1));
                    }
                });
            }
        }
    }


    /**
     * Writes the same file and key that getSavedClarity reads. commit writes synchronously, so a
     * later syncClarity sees the new value.
     */
    public final void saveClarity(int clarity) {
        SharedPreferences sharedPreferences = getSharedPreferences("clarify_data" + devId, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("clarity", clarity);
        edit.commit();
    }

    /**
     * Posting through runOnUiThread lets callers on any thread use this method; when it is already
     * on the UI thread, the runnable runs at once.
     */
    public final void setCloudStorageEnabled(final boolean status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status) {
                    cloudStorageLayout.setEnabled(true);
                } else {
                    cloudStorageLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Portrait reaction to connectivity. With no network, the four controls are dimmed and the
     * no-network overlay is shown. With network, the controls come back only when no talk is
     * active; during a talk nothing changes.
     */
    public final void updateNetworkState(boolean status) {
        if (!status) {
            videoLayout.setEnabled(false);
            videoLayout.setAlpha(0.5F);
            playbackLayout.setEnabled(false);
            playbackLayout.setAlpha(0.5F);
            directionLayout.setEnabled(false);
            directionLayout.setAlpha(0.5F);
            cloudStorageLayout.setEnabled(false);
            cloudStorageLayout.setAlpha(0.5F);
            noWifiLayout.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        } else if (!isSpeaking) {
            videoLayout.setEnabled(true);
            videoLayout.setAlpha(1.0F);
            playbackLayout.setEnabled(true);
            playbackLayout.setAlpha(1.0F);
            directionLayout.setEnabled(true);
            directionLayout.setAlpha(1.0F);
            cloudStorageLayout.setEnabled(true);
            cloudStorageLayout.setAlpha(1.0F);
            noWifiLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Landscape counterpart for the five full-screen controls. It does not check isSpeaking, so
     * regaining network also re-enables the detect and direction icons that showFullScreenTalkOn
     * disabled.
     */
    public final void updateFullScreenNetworkState(boolean status) {
        if (!status) {
            fullDirectionImage.setEnabled(false);
            fullDirectionImage.setAlpha(0.5F);
            fullSoundImage.setEnabled(false);
            fullSoundImage.setAlpha(0.5F);
            fullVideoImage.setEnabled(false);
            fullVideoImage.setAlpha(0.5F);
            fullDetectImage.setEnabled(false);
            fullDetectImage.setAlpha(0.5F);
            fullQualityText.setEnabled(false);
            fullQualityText.setAlpha(0.5F);
        } else {
            fullDirectionImage.setEnabled(true);
            fullDirectionImage.setAlpha(1.0F);
            fullSoundImage.setEnabled(true);
            fullSoundImage.setAlpha(1.0F);
            fullVideoImage.setEnabled(true);
            fullVideoImage.setAlpha(1.0F);
            fullDetectImage.setEnabled(true);
            fullDetectImage.setAlpha(1.0F);
            fullQualityText.setEnabled(true);
            fullQualityText.setAlpha(1.0F);
        }
    }

    /**
     * Reverses showFullScreenTalkOn: the video icon is unchecked, the detect and direction icons
     * become usable at full alpha, and the sound icon is selected again.
     */
    public final void showFullScreenTalkOff() {
        fullVideoImage.setSelected(false);
        fullDetectImage.setEnabled(true);
        fullDetectImage.setAlpha(1.0F);
        fullDirectionImage.setEnabled(true);
        fullDirectionImage.setAlpha(1.0F);
        fullSoundImage.setSelected(true);
        fullVideoImage.setImageDrawable(getDrawable(R.drawable.icon_white_video));
    }

    /**
     * During a talk, the full-screen detect and direction icons are disabled at alpha 0.4 and the
     * sound icon is deselected.
     */
    public final void showFullScreenTalkOn() {
        fullVideoImage.setSelected(true);
        fullDetectImage.setEnabled(false);
        fullDetectImage.setAlpha(0.4F);
        fullDirectionImage.setEnabled(false);
        fullDirectionImage.setAlpha(0.4F);
        fullSoundImage.setSelected(false);
        fullVideoImage.setImageDrawable(getDrawable(R.drawable.icon_white_video_checked));
    }

    /**
     * Reverses showTalkOn for the portrait controls, and also resets the full-screen sound icon so
     * both layouts agree.
     */
    public final void showTalkOff() {
        videoLayout.setSelected(false);
        detectLayout.setAlpha(1.0F);
        detectLayout.setEnabled(true);
        playbackLayout.setAlpha(1.0F);
        playbackLayout.setEnabled(true);
        directionLayout.setAlpha(1.0F);
        directionLayout.setEnabled(true);
        soundImage.setSelected(true);
        fullSoundImage.setSelected(true);
        videoImage.setImageDrawable(getDrawable(R.drawable.icon_video));
        cloudStorageLayout.setAlpha(1.0F);
        cloudStorageLayout.setEnabled(true);
    }

    /**
     * During a talk, detect, playback, direction and cloud storage are disabled at half alpha, and
     * both sound icons are deselected.
     */
    public final void showTalkOn() {
        videoLayout.setSelected(true);
        detectLayout.setAlpha(0.5F);
        detectLayout.setEnabled(false);
        playbackLayout.setAlpha(0.5F);
        playbackLayout.setEnabled(false);
        directionLayout.setAlpha(0.5F);
        directionLayout.setEnabled(false);
        soundImage.setSelected(false);
        fullSoundImage.setSelected(false);
        videoImage.setImageDrawable(getDrawable(R.drawable.icon_video_checked));
        cloudStorageLayout.setAlpha(0.5F);
        cloudStorageLayout.setEnabled(false);
    }

    /**
     * Handles every direction pad button for both layouts and returns true, consuming the event.
     * With no cameraDevice nothing is published. isLandscape picks the panel. ACTION_DOWN on an
     * arrow sets the matching background and publishes DP 119 with "6" for left, "0" up, "2" right
     * or "4" down. ACTION_UP on any pad button restores the background and publishes true to DP
     * 116.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        int id = v.getId();
        int action = ev.getAction();
        if (cameraDevice == null) return true;
        if (!isLandscape) {
            if (action == MotionEvent.ACTION_UP) {
                controlPanelLayout.setBackground(getDrawable(R.drawable.icon_white_control_normal));

                cameraDevice.publishCameraDps("116", true);
            } else if (action == MotionEvent.ACTION_DOWN) {
                if (id == R.id.btn_left_control_device_detail_activity) {
                    controlPanelLayout.setBackground(getDrawable(R.drawable.icon_white_control_left));

                    cameraDevice.publishCameraDps("119", "6");

                } else if (id == R.id.btn_up_control_device_detail_activity) {
                    controlPanelLayout.setBackground(getDrawable(R.drawable.icon_white_control_up));

                    cameraDevice.publishCameraDps("119", "0");
                } else if (id == R.id.btn_right_control_device_detail_activity) {
                    controlPanelLayout.setBackground(getDrawable(R.drawable.icon_white_control_right));

                    cameraDevice.publishCameraDps("119", "2");
                } else if (id == R.id.btn_down_control_device_detail_activity) {
                    controlPanelLayout.setBackground(getDrawable(R.drawable.icon_white_control_down));

                    cameraDevice.publishCameraDps("119", "4");

                } else if (id == R.id.btn_center_control_device_detail_activity) {
                    // The centre button closes the portrait pad on press, and its release still
                    // publishes true to DP 116.
                    controlContainerLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (action == MotionEvent.ACTION_UP) {
                fullControlPanelLayout.setBackground(getDrawable(R.drawable.icon_blac_control));

                cameraDevice.publishCameraDps("116", true);
            } else if (action == MotionEvent.ACTION_DOWN) {
                if (id == R.id.btn_left_control_full_screen_previewl_activity) {
                    fullControlPanelLayout.setBackground(getDrawable(R.drawable.icon_blac_control_left));

                    cameraDevice.publishCameraDps("119", "6");

                } else if (id == R.id.btn_up_control_full_screen_previewl_activity) {
                    fullControlPanelLayout.setBackground(getDrawable(R.drawable.icon_blac_control_up));

                    cameraDevice.publishCameraDps("119", "0");
                } else if (id == R.id.btn_right_control_full_screen_previewl_activity) {
                    fullControlPanelLayout.setBackground(getDrawable(R.drawable.icon_blac_control_right));

                    cameraDevice.publishCameraDps("119", "2");
                } else if (id == R.id.btn_down_control_full_screen_previewl_activity) {
                    fullControlPanelLayout.setBackground(getDrawable(R.drawable.icon_blac_control_down));

                    cameraDevice.publishCameraDps("119", "4");

                } else if (id == R.id.btn_center_control_full_screen_previewl_activity) {
                    // The full-screen centre button swaps the pad back for the menu, reversing the
                    // direction icon's click in onClick.
                    fullControlPanelLayout.setVisibility(View.GONE);
                    fullMenuLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        return true;
    }

    /**
     * Shows the "new" settings drawable when any non-null entry has upgrade status 1. An empty
     * list, or a list with no such entry, restores the plain drawable, and a failure leaves the
     * icon unchanged.
     */
    public final void checkOtaUpdate() {
        // 获取固件升级信息
        TuyaHomeSdk.newOTAInstance(devId).getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                System.out.println("upgradeInfoBeans ======== " + new Gson().toJson(upgradeInfoBeans));
                boolean isNewVersion = false;
                for (int i = 0; i < upgradeInfoBeans.size(); i++) {
                    if (upgradeInfoBeans.get(i) != null) {
                        UpgradeInfoBean upgradeInfoBean = upgradeInfoBeans.get(i);
                        if (upgradeInfoBean.getUpgradeStatus() == 1) {
                            isNewVersion = true;
                        }
                    }
                }
                if (!isNewVersion) {
                    settingsImage.setBackground(getDrawable(R.drawable.icon_camera_setting));
                } else {
                    settingsImage.setBackground(getDrawable(R.drawable.icon_camera_setting_new));
                }
            }

            @Override
            public void onFailure(String code, String error) {
            }
        });
    }

    /**
     * Queries the cloud service state for devId. Status 10010 opens cloud storage with the
     * returned key, 10001 opens purchase, and 10011 toasts 云存储服务已过期 (cloud storage expired) before
     * opening purchase. Any other status only re-enables the button. An error re-enables it and
     * toasts a retry message.
     */
    public final void queryCloudStatus() {
        ITuyaIPCCloud cloud = TuyaIPCSdk.getCloud();
        if (cloud != null) {
            cloudCamera = cloud.createCloudCamera();
        }
        cloudCamera.queryCloudServiceStatus(devId,
                new ITuyaResultCallback<CloudStatusBean>() {
                    @Override
                    public void onSuccess(CloudStatusBean bean) {
                        setCloudStorageEnabled(true);
                        Log.e("ghyjn", "queryCloudServiceStatus==>" + new Gson().toJson(bean));
                        if (bean.getStatus() == 10010) {
                            MobclickAgent.onEvent(DeviceDetailActivity.this, "ipc_cloudstore", "cloud_page");
                            Intent intent = new Intent(DeviceDetailActivity.this, CameraCloudStorageActivity.class);
                            intent.putExtra("intent_devId", devId);
                            intent.putExtra("intent_p2p_type", p2pType);
                            intent.putExtra("EncryptKey", bean.getKey());
                            startActivity(intent);
                        } else if (bean.getStatus() == 10001) {
                            MobclickAgent.onEvent(DeviceDetailActivity.this, "ipc_cloudstore", "pay_page");
                            buyCloudStorage();
                        } else if (bean.getStatus() == 10011) {
                            ToastUtil.showToast(DeviceDetailActivity.this, "云存储服务已过期");
                            buyCloudStorage();
                        }
                    }

                    @Override
                    public void onError(java.lang.String errorCode, java.lang.String errorMsg) {
                        Log.e("ghyjn", "onError==>" + errorCode + errorMsg);
                        setCloudStorageEnabled(true);
                        ToastUtil.showToast(DeviceDetailActivity.this, "云存储状态获取失败，请重试");
                    }
                });
    }

    /**
     * Needs the current home's id, a registered purchase service and a cached device bean; without
     * the service or the bean nothing happens. Purchase errors are logged and then passed to the
     * base callback.
     */
    public final void buyCloudStorage() {
        getApplicationContext();
        long homeId = HomeManager.INSTANCE.getHome().getHomeId();
        AbsCameraCloudPurchaseService absCameraCloudPurchaseService = (AbsCameraCloudPurchaseService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsCameraCloudPurchaseService.class.getName());
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);

        if (absCameraCloudPurchaseService != null && deviceBean != null) {
            absCameraCloudPurchaseService.buyCloudStorage(this, deviceBean, String.valueOf(homeId),
                    new AbsCloudCallback() {
                        @Override
                        public void onError(String errorMsg, String errorCode) {
                            Log.d("ghyjn", "onError: errorCode" + errorCode);
                            super.onError(errorMsg, errorCode);
                        }
                    });

        }
    }

    /**
     * Shows the reported signal as 信号：N% (signal), so "80" becomes 信号：80%. Errors leave the text
     * unchanged.
     */
    public final void requestWifiSignal() {
        TuyaHomeSdk.newDeviceInstance(devId).requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
            }

            @Override
            public void onSignalValueFind(String signal) {
                signalText.setText("信号：" + signal + "%");
            }
        });
    }

    /**
     * Sends videoClarity to the camera. On success it adopts the value the camera reports, saves
     * it for devId and posts 2054 so handleClarity relabels both texts. On failure 2054 with 1
     * only produces the failure toast.
     */
    public final void setVideoClarity() {
        cameraP2P.setVideoClarity(videoClarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                Log.d(TAG, "setVideoClarity onSuccess: " + data);
                videoClarity = Integer.valueOf(data);
                saveClarity(videoClarity);
                handler.sendMessage(MessageFactory.createMessage(2054, 0));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                Log.d(TAG, "setVideoClarity onFailure: " + errCode);
                handler.sendMessage(MessageFactory.createMessage(2054, 1));
            }
        });
    }

    /**
     * Stops the spinner, clears all four overlays and re-enables the four bottom controls at full
     * alpha.
     */
    public final void hideLoading() {
        offlineLayout.setVisibility(View.GONE);
        loadingImage.clearAnimation();
        loadingLayout.setVisibility(View.GONE);
        loadingFailedLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        videoLayout.setEnabled(true);

        videoLayout.setAlpha(1.0F);
        playbackLayout.setEnabled(true);
        playbackLayout.setAlpha(1.0F);
        directionLayout.setEnabled(true);
        directionLayout.setAlpha(1.0F);
        cloudStorageLayout.setEnabled(true);
        cloudStorageLayout.setAlpha(1.0F);
    }

    /**
     * The spinner rotates 0 to 360 degrees around its own centre, taking 2000 ms per turn at
     * linear speed and restarting without end until hideLoading clears it. Meanwhile the four
     * bottom controls are dimmed and disabled.
     */
    public final void showLoading() {
        offlineLayout.setVisibility(View.GONE);
        Animation rotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(2000L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(rotateAnimation);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingFailedLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        videoLayout.setEnabled(false);
        videoLayout.setAlpha(0.5F);
        playbackLayout.setEnabled(false);
        playbackLayout.setAlpha(0.5F);
        directionLayout.setEnabled(false);
        directionLayout.setAlpha(0.5F);
        cloudStorageLayout.setEnabled(false);
        cloudStorageLayout.setAlpha(0.5F);
    }

    /**
     * Runs on the main thread and closes this page when a device deletion finishes elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDeviceFinishEvent(DeleteDeviceFinishEvent event) {
        finish();
    }

    /**
     * Counts the network as valid when any network known to ConnectivityManager is connected,
     * whatever its type; mobile data alone also counts.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isWifiValid = false;

            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService("connectivity");
            Network[] allnet = connectMgr.getAllNetworks();
            for (int i = 0; i < allnet.length; i++) {
                NetworkInfo netinfo = connectMgr.getNetworkInfo(allnet[i]);
                if (netinfo != null && netinfo.isConnected()) {
                    isWifiValid = true;
                }
            }

            if (!isWifiValid) {
                isNetworkValid = false;
            } else {
                isNetworkValid = true;
            }

            // Only the layout currently showing is updated; the hidden one keeps its previous
            // enable state.
            if (isLandscape) {
                updateFullScreenNetworkState(isNetworkValid);
            } else {
                updateNetworkState(isNetworkValid);
            }

            // Every broadcast with a valid network runs the preview path again, even when the
            // network was already valid before.
            if (isNetworkValid) {
                Log.d(TAG, "onReceive: isWifiValid resumeStartPreview");
                resumeStartPreview();
            }
        }
    }
}
