/*
 * An Android screen that runs a one-way home monitoring video call to a contact's device and
 * mirrors its controls on a portrait and a landscape panel. onCreate reads the contact from the
 * launching intent, builds the shared render view and both panels, then wires a
 * HomeMonitorContainer as the room's member listener before starting the call. The call starts by
 * fetching an RTC token for a freshly generated channel and handing it to RoomManager. Buttons on
 * either panel call back into the public methods here, which send camera, tracking and mute
 * messages to the target and keep both panels' icons in step. Analytics events mark send, start,
 * end, result and unexpected end, and onStop/onDestroy tear the call and listeners down.
 */
package com.wellaren.videocall.pages;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.wellaren.videocall.R;
import com.wellaren.videocall.base.BaseVHActivity;
import com.wellaren.videocall.data.ContactsDeviceInfo;
import com.wellaren.videocall.data.TokenInfoResp;
import com.wellaren.videocall.pages.view.chat.ChatRenderView;
import com.selsarix.videocall.message.MessageManager;
import com.selsarix.videocall.message.camera.CameraLiftDirection;
import com.selsarix.videocall.message.camera.CameraLiftMsg;
import com.selsarix.videocall.message.camera.CameraLiftOptType;
import com.selsarix.videocall.message.camera.MovingFlowMsg;
import com.selsarix.videocall.message.camera.MovingFlowOptType;
import com.selsarix.videocall.roomcontrol.member.Member;

import java.util.HashMap;
import java.util.Map;

import app.videocall.call.CallDisplayUtil;
import app.videocall.call.CallState;
import app.videocall.call.MemberConverter;
import app.videocall.call.PeerStatusManager;

import app.ui2.ConfirmDialog;
import ui.PushRequest;

import app.monitor.ui.HomeMonitorContainer;
import app.monitor.ui.LandscapeMonitorUI;
import app.monitor.ui.PortraitMonitorUI;

import app.userinfo.ProviderRegistry;
import app.userinfo.UserInfoCenter;

import profile.UserProfile;

import app.Analytics;

import data.remote.ContactApi;

import network.ServiceFactory;

import request.Callback2;

import video.RenderMode2;

import roomcontrol.RoomUtils;

import videocall.room.RoomManager;

import videocall.rtc.RtcEngineProxy;

public class HomeMonitorActivity extends BaseVHActivity {
    /**
     * Values held in mode; the field's initial MODE_LANDSCAPE is replaced by MODE_PORTRAIT during
     * onCreate, because initRenderViews ends with applyPortraitLayout.
     */
    public static final int MODE_PORTRAIT = 1;
    public static final int MODE_LANDSCAPE = 2;

    public static final String TAG = "HomeMonitorActivity";
    public ChatRenderView renderView;

    public PortraitMonitorUI mainView;
    public LandscapeMonitorUI subView;

    /**
     * Guards hangUp so teardown runs at most once while it stays true; updateCallState also
     * rewrites it from the container's connected flag.
     */
    public boolean isHangUp = false;
    public boolean isMuteTv = false;

    public boolean localAudioMuted = false;
    public boolean isEnteredRoom = false;
    public HomeMonitorContainer rtcSession;

    public ContactsDeviceInfo deviceInfo;
    public String targetOpenId;
    public String targetRegisterCode;
    public long friendAccountId;
    public int mode = MODE_LANDSCAPE;
    /**
     * Epoch seconds set by reportCallStart; 0 means no start was recorded, and reportCallEnd then
     * skips its event.
     */
    public long startTime = 0;

    /**
     * Created lazily on the first back press in portrait and reused afterwards.
     */
    public ConfirmDialog dialog;

    public static void start(Context context, ContactsDeviceInfo item) {
        Intent intent = new Intent(context, HomeMonitorActivity.class);
        intent.putExtra("contactsDeviceInfo", item);
        context.startActivity(intent);
    }

    public PushRequest putRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_home_monitoring, null);
        setContentView(view);
        if (getIntent() != null) {
            deviceInfo = (ContactsDeviceInfo) getIntent().getSerializableExtra("contactsDeviceInfo");
            targetOpenId = deviceInfo.getYxOpenId();
            targetRegisterCode = deviceInfo.getYxRegisterCode();
            try {
                // On a non-numeric or missing id the exception is only printed, so friendAccountId
                // stays 0 and that value is passed to the panels and to muteRemoteVideo.
                friendAccountId = Long.parseLong(deviceInfo.getFriendYxAccountId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Must run before initRtcSession, because attachPanels receives mainView and subView,
        // which are null until this call creates them.
        initRenderViews(view);
        initRtcSession();

        // Cleared again by both hangUp and onDestroy, whichever runs.
        CallState.getInstance().setWaiting(true);
        startCallMonitor();
        reportLinkageDiversion();
    }

    public void hangUp() {
        Log.i(TAG, "hangUp isHangUp: " + isHangUp);
        if (isHangUp) {
            return;
        }
        isHangUp = true;
        reportCallEnd();
        // Order matters: reportCallEnd reads the current room's channel id, so it runs before
        // RoomManager hangs up.
        RoomManager.getInstance().hangUp(0);
        CallState.getInstance().setWaiting(false);
        finish();
    }

    public void hangUpDelayed(long delay) {
        // Posts to the main looper so hangUp, which calls finish, runs on the UI thread after
        // delay milliseconds even if the caller is on another thread.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                hangUp();
            }
        }, delay);
    }

    /**
     * 创建会话容器并绑定到两个 UI
     */
    public final void initRtcSession() {
        rtcSession = new HomeMonitorContainer(this, targetOpenId);
        // 将 rtcSession 注册到两个 UI 和房间状态监听
        rtcSession.attachPanels(mainView, subView);
        // From here RoomManager reports member changes to rtcSession; onDestroy sets the listener
        // back to null before releasing the session.
        RoomManager.getInstance().setMemberListener(rtcSession);
    }

    /**
     * 初始化渲染控件并绑定到两个 UI
     */
    public final void initRenderViews(View view) {
        // A single render view is shared by both panels; the layout methods move it between them
        // rather than creating a second one.
        renderView = new ChatRenderView(this);
        // 创建竖屏和横屏两个 UI 实例
        mainView = new PortraitMonitorUI(view, targetOpenId, friendAccountId, this);
        subView = new LandscapeMonitorUI(view, targetOpenId, friendAccountId, this);
        applyPortraitLayout();
    }

    public void pushToTv(Member member) {
        if (member == null) {
            return;
        }
        // Only members whose register type is a TV type are checked; for anything else, including
        // null, nothing is sent.
        if (!CallDisplayUtil.isTvType(member.registerType)) {
            return;
        }
        // Asks the contact API whether the register code is a contact; every outcome is only
        // logged and does not affect the call.
        ServiceFactory.createService(ContactApi.class).hasContact(member.registerCode).enqueue(new Callback2<Boolean>() {
            @Override
            public void onStart() {
                Log.i(TAG, "pushTotv onStart: ");
            }

            @Override
            public void onSuccess(Boolean data) {
                Log.i(TAG, "pushTotv onSuccess: " + data);
            }

            @Override
            public void onFailed(Exception e) {
                Log.i(TAG, "pushTotv onException: ");
            }
        });
    }

    /**
     * 发送摄像头转向消息
     */
    public void sendCameraLift(int direction) {
        Log.i(TAG, "sendTVCameraControlNotification: " + direction);
        CameraLiftMsg msg = new CameraLiftMsg(CameraLiftOptType.START_LIFT);
        msg.liftDirection = direction;
        MessageManager.instance().sendMessage(String.valueOf(targetOpenId), msg);
        // Builds the analytics button label from the direction; a value matching none of the four
        // directions leaves only the prefix.
        String action = "角度调节+" + (direction == CameraLiftDirection.UP.getState() ? "上" :
                direction == CameraLiftDirection.DONW.getState() ? "下" :
                        direction == CameraLiftDirection.LEFT.getState() ? "左" :
                                direction == CameraLiftDirection.RIGHT.getState() ? "右" : "");
        reportButtonClick(action);
    }

    /**
     * 发送静音消息
     */
    public void sendTvMute(boolean isMuted) {
        Log.d(TAG, "sendTvMuteNotification:" + isMuted);
        // 更新内部状态
        isMuteTv = isMuted;
        // friendAccountId is narrowed to int to match the RTC uid parameter.
        RtcEngineProxy.getInstance().muteRemoteVideo((int) friendAccountId, isMuted);
        // 更新 UI
        mainView.setMuteIcon(isMuteTv);
        subView.setMuteIcon(isMuteTv);
    }

    /**
     * 设置本地音频静音
     */
    public void setLocalAudioMuted(boolean muted, boolean isForce) {
        Log.i(TAG, "sentLocalAudioMute: " + muted);
        localAudioMuted = muted;
        RoomManager.getInstance().setMicDisabled(localAudioMuted);
        // With isForce true the mic state changes but neither panel's audio icon is redrawn.
        if (!isForce) {
            // 更新 UI
            mainView.setAudioIcon(localAudioMuted);
            subView.setAudioIcon(localAudioMuted);
        }
    }

    public void applyLandscapeLayout() {
        try {
            mode = MODE_LANDSCAPE;
            // 隐藏竖屏 UI
            mainView.clearSurfaces();
            mainView.setVisibility(View.GONE);
            // 显示横屏 UI
            subView.setRenderView(renderView);
            subView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 布局切换方法：切换到竖屏模式
    public void applyPortraitLayout() {
        mode = MODE_PORTRAIT;
        // 隐藏横屏 UI
        subView.clearSurfaces();
        subView.setVisibility(View.GONE);
        // 显示竖屏 UI
        mainView.setRenderView(renderView);
        mainView.setVisibility(View.VISIBLE);
    }

    /** The container's report on the call: whether the room was entered and the call is on. */
    public void updateCallState(boolean enteredRoom, boolean connected) {
        // A report with connected false leaves isHangUp true, after which hangUp returns at once
        // without reporting or finishing.
        isEnteredRoom = enteredRoom;
        isHangUp = !connected;
    }

    public int getDisplayMode() {
        return mode;
    }

    public final void startCallMonitor() {
        Log.d(TAG, "startCallMonitor:" + targetRegisterCode);
        // Converted once and used both for the TV contact check and as the member passed to
        // startMonitor.
        Member member = MemberConverter.toMemberFromContact(deviceInfo);
        pushToTv(member);
        // The channel id is generated locally, and the token is requested for exactly this channel
        // so startMonitor can join it.
        String channelId = RoomUtils.generateUuid();
        UserProfile agoraUserInfo = UserInfoCenter.getInstance().getUserInfo();
        if (agoraUserInfo == null) {
            Log.e(TAG, "startCallMonitor: agoraUserInfo is null");
            // Without a logged-in profile the screen closes before any request or the send event.
            finish();
            return;
        }
        ServiceFactory.createService(ContactApi.class).refreshToken(agoraUserInfo.yxOpenId, channelId, "rtc").enqueue(new Callback2.BaseCallback<TokenInfoResp>() {
            @Override
            public void onSuccess(TokenInfoResp response) {
                Log.d(TAG, "startCallMonitor agoraToken onSuccess: 声网 rtc token:" + response.rtcToken);
                // The room is only started after a token arrives; on failure the error is just
                // logged and the screen stays open.
                RoomManager.getInstance().startMonitor(channelId, response.rtcToken, member);
            }

            @Override
            public void onFailed(Exception e) {
                Log.d(TAG, "startCallMonitor agoraToken onFailed: " + e.toString());
            }
        });
        // Submitted as soon as the token request is queued, whatever its result turns out to be.
        reportCallSend();
    }

    public static ChatRenderView getRenderView(HomeMonitorActivity activity) {
        return activity.renderView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground always ends the call and finishes the screen, through the same
        // once-only path as an explicit hang-up.
        hangUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onEvent("mobile_hm_homemonitor_page_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PeerStatusManager.getInstance().reset();
        CallState.getInstance().setWaiting(false);
        // The listener is cleared before the session is released, so RoomManager no longer calls
        // into the container during or after release.
        RoomManager.getInstance().setMemberListener(null);
        // 释放会话
        rtcSession.release();
        // 清理 UI 逻辑资源
        mainView.reset();
        subView.reset();
    }

    public boolean isMuteTv() {
        return isMuteTv;
    }

    public void reportUnexpectedEnd(String reason) {
        try {
            Map<String, String> params = new HashMap<>();
            // 当前设备 ID
            String deviceID = UserInfoCenter.getInstance().getUserInfo().yxRegisterCode;
            params.put("deviceID", deviceID);

            // 对方设备 ID
            params.put("targetDeviceID", targetRegisterCode);

            // 异常结束时间
            String nowTime = String.valueOf(SystemClock.uptimeMillis() / 1000);
            params.put("curTime", nowTime);

            // 频道 ID
            String channelId = RoomManager.getInstance().getCurrentRoom().getChannelId();
            params.put("channelID", channelId);

            // 原因
            params.put("reason", reason);
            Analytics.submitEvent("mobile_hm_unexpected_end", params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void reportLinkageDiversion() {
        Map<String, String> params = new HashMap<>();
        params.put("linkage_way", "家庭看护");
        ProviderRegistry.getInstance().getEventReporter().reportEvent("LinkageDiversion", params);
    }

    public void reportCallEnd() {
        // Every field read here can throw, and the catch drops the event rather than interrupting
        // hangUp.
        try {
            if (startTime == 0) {
                return;
            }
            long endTime = System.currentTimeMillis() / 1000;
            Map<String, String> params = new HashMap<>();
            // 当前设备 ID（本机 registerCode）
            String deviceID = UserInfoCenter.getInstance().getUserInfo().yxRegisterCode;
            params.put("deviceID", deviceID);
            // 对方设备 ID
            params.put("targetDeviceID", targetRegisterCode);
            // 当前时间
            String nowTime = String.valueOf(endTime);
            params.put("curTime", nowTime);
            // Duration in whole seconds from two truncated epoch values, e.g. start 1000 and end
            // 1065 give 65.
            long talkTime = endTime - startTime;
            // 通话时长
            params.put("talkTime", String.valueOf(talkTime));
            // 频道 ID
            String channelId = RoomManager.getInstance().getCurrentRoom().getChannelId();
            params.put("channelID", channelId);
            Analytics.submitEvent("mobile_hm_end", params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void reportCallStart() {
        try {
            // Recorded before anything else can throw, so the end event can still compute a
            // duration even if this event is dropped.
            startTime = System.currentTimeMillis() / 1000;
            Map<String, String> params = new HashMap<>();
            // 当前设备 ID（本机 registerCode）
            String deviceID = UserInfoCenter.getInstance().getUserInfo().yxRegisterCode;
            params.put("deviceID", deviceID);
            // 对方设备 ID
            params.put("targetDeviceID", targetRegisterCode);
            // 连接成功时间
            String nowTime = String.valueOf(startTime);
            params.put("curTime", nowTime);

            // 频道 ID
            String channelId = RoomManager.getInstance().getCurrentRoom().getChannelId();
            params.put("channelID", channelId);
            Analytics.submitEvent("mobile_hm_start", params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void reportHomeMonitorResult(boolean isSuccess, String reason) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("result", isSuccess ? "成功" : "失败");
            params.put("reason", reason);

            // 当前设备 ID
            String deviceID = UserInfoCenter.getInstance().getUserInfo().yxRegisterCode;
            params.put("deviceID", deviceID);

            // 对方设备 ID
            params.put("targetDeviceID", targetRegisterCode);
            Analytics.submitEvent("mobile_hm_homemonitor_result", params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 失败且不是对方挂断时，上报异常
        if (!isSuccess && !reason.equals("对方已挂断")) {
            reportUnexpectedEnd(reason);
        }
    }

    public final void reportCallSend() {
        try {
            Map<String, String> params = new HashMap<>();
            // 当前设备 ID（本机 registerCode）
            String deviceID = UserInfoCenter.getInstance().getUserInfo().yxRegisterCode;
            params.put("deviceID", deviceID);
            // 对方设备 ID
            params.put("targetDeviceID", targetRegisterCode);
            Analytics.submitEvent("mobile_hm_send", params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void reportButtonClick(String buttonName) {
        Analytics.onEventWithParam("mobile_hm_homemonitor_btn_click", "btn_name", buttonName);
    }

    public void sendMovingFlow(boolean isVisibilityChanged) {
        // true sends START and false sends STOP; the same state value is pushed to both panels'
        // track buttons.
        MovingFlowOptType optType = isVisibilityChanged ? MovingFlowOptType.START : MovingFlowOptType.STOP;
        MovingFlowMsg movingFlowMsg = new MovingFlowMsg(optType);
        MessageManager.instance().sendMessage(targetOpenId, movingFlowMsg);

        mainView.updateTrackButton(optType.getState());
        subView.updateTrackButton(optType.getState());

        // 按当前模式更新对应的 UI 状态
        if (getDisplayMode() == MODE_PORTRAIT) {
            mainView.setAutoDetection(isVisibilityChanged);
        } else {
            subView.setAutoDetection(isVisibilityChanged);
        }

    }

    public void toggleLocalAudio() {
        // Flips the flag first; setLocalAudioMuted then stores the same value, applies it to the
        // mic and redraws both icons.
        localAudioMuted = !localAudioMuted;
        setLocalAudioMuted(localAudioMuted, false);
        reportButtonClick(localAudioMuted ? "关闭电视语音" : "开启电视语音");

    }

    public void toggleTvMute() {
        isMuteTv = !isMuteTv;
        sendTvMute(isMuteTv);
        reportButtonClick(isMuteTv ? "电视静音" : "开启电视声音");
    }

    public void setRenderMode(int remote_id) {
        // The RTC binding and background change touch views, so they are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getRenderView(HomeMonitorActivity.this).setBackground(null);
                // Binds the remote uid to the shared render view in hidden render mode, the mode
                // that fills the view and crops overflow.
                RtcEngineProxy.getInstance().setupRemoteVideo2(getRenderView(HomeMonitorActivity.this).getRender(), RenderMode2.RENDER_MODE_HIDDEN, remote_id);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back from a forced landscape returns to portrait instead of leaving; any other requested
        // orientation than these two makes back do nothing.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            applyPortraitLayout();
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (dialog == null) {
                dialog = new ConfirmDialog(this).setCenterText("是否要退出家庭看护")
                        .setButtonTexts("取消", "退出")
                        .setListener(new ConfirmDialog.ButtonListener() {
                            @Override
                            public void onLeftClick(Dialog dialog) {
                                hangUp();
                                dialog.dismiss();

                            }

                            @Override
                            public void onRightClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
            }
            dialog.show();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged: " + newConfig.orientation);
        // Compares a Configuration orientation with an ActivityInfo constant; both portrait values
        // are 1, hence the lint suppression, and every other orientation falls through to
        // landscape.
        if (newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            applyPortraitLayout();
        } else {
            // 横屏
            applyLandscapeLayout();
        }
    }
}
