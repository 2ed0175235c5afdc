/*
 * Drives the home-monitoring call screen. It turns room events and device messages about camera
 * lift, motion tracking, AI standby and authorization into panel updates, toasts, result reports
 * and hang-ups on the activity. The constructor registers the four message handlers and arms the
 * dial timeout. onCallSuccess swaps that timeout for the camera-start timeout, and
 * onFirstRemoteVideoFrame disables the camera-start timeout. attachPanels must run before device
 * messages arrive, since the handlers use both panels without null checks. release undoes the
 * registrations and hangs up.
 */
package app.monitor.ui;

import android.util.Log;
import android.view.Gravity;

import app.events.EventListener;
import app.events.EventRegistry;
import app.util.MainThreadExecutor;
import app.util.ScreenUtil;
import app.util.ToastUtil2;
import app.videocall.call.PeerStatusManager;
import app.videocall.call.SwitchPrefs;
import com.wellaren.videocall.dialog.TimeoutDialog;
import com.wellaren.videocall.pages.HomeMonitorActivity;
import com.selsarix.videocall.message.BaseMessage;
import com.selsarix.videocall.message.IMessageHandle;
import com.selsarix.videocall.message.MessageManager;
import com.selsarix.videocall.message.camera.CameraLiftMsg;
import com.selsarix.videocall.message.camera.CameraLiftOptType;
import com.selsarix.videocall.message.camera.MovingFlowMsg;
import com.selsarix.videocall.message.camera.MovingFlowOptType;
import com.selsarix.videocall.message.camera.MovingFlowSupportType;
import com.selsarix.videocall.message.system.AIStandByMsg;
import com.selsarix.videocall.message.system.AIStandByOptType;
import com.selsarix.videocall.message.videocall.VideoCallMsg;
import com.selsarix.videocall.message.videocall.VideoCallOptType;
import com.selsarix.videocall.roomcontrol.member.Member;
import roomcontrol.RoomListener;
import videocall.room.RoomManager;

import java.util.List;

public class HomeMonitorContainer implements RoomListener {

    public static final String TAG = "HomeMonitorUiContainer";

    /**
     * Both panels are set only by attachPanels. Most callbacks use them without a null check;
     * onFirstRemoteVideoFrame is the one place that checks mainPanel.
     */
    public PortraitMonitorUI mainPanel;
    public LandscapeMonitorUI sidePanel;

    public HomeMonitorActivity activity;
    public String deviceId;

    /**
     * Starts as not supported, so aiStandByHandler skips its auto-track work until a
     * SUPPORT_STATUS message stores the device's real status.
     */
    public int movingSupportStatus = MovingFlowSupportType.NOT_SUPPORT.getState();

    public HomeMonitorContainer(HomeMonitorActivity activity, String deviceId) {
        this.deviceId = deviceId;
        this.activity = activity;
        initMessages();
        // Arms the dial timeout when the container is built. onCallSuccess and release disable it;
        // if it still fires, callTimeoutListener ends the call.
        EventRegistry.getInstance().setEnabled(callTimeoutListener, true, false);
    }

    // ------------------------ message register -------------------------
    public BaseMessage[] messages;

    /**
     * Each message object gets its handler before registration, so the manager can dispatch
     * incoming messages of that type back to this container.
     */
    public final void initMessages() {
        // 监听设备 云台上下控制
        BaseMessage control2 = new CameraLiftMsg();
        control2.setMessageHandle(cameraLiftHandler);

        // 监听设备 追踪返回（开启、关闭、动体检测）
        BaseMessage control3 = new MovingFlowMsg();
        control3.setMessageHandle(movingFlowHandler);

        // 监听设备（电视） AI待机状态
        BaseMessage control4 = new AIStandByMsg();
        control4.setMessageHandle(aiStandByHandler);

        // 监听设备 推送消息
        BaseMessage control5 = new VideoCallMsg();
        control5.setMessageHandle(videoCallHandler);

        messages = new BaseMessage[] {
            control2, control3, control4, control5
        };
        registerMessageHandlers(true);
    }

    /**
     * Adds every message when isLogin is true and removes every one when it is false. A null array
     * means initMessages has not run, so nothing happens.
     */
    public final void registerMessageHandlers(boolean isLogin) {
        if (messages == null) {
            return;
        }
        for (BaseMessage message : messages) {
            if (isLogin) {
                MessageManager.instance().addMessageHandler(message);
            } else {
                MessageManager.instance().removeMessageHandler(message);
            }
        }
    }

    // ------------------------ main panel -------------------------
    public void attachPanels(PortraitMonitorUI main, LandscapeMonitorUI side) {
        // Only the portrait panel's initView is called here; the landscape panel is stored as
        // given.
        mainPanel = main;
        sidePanel = side;
        main.initView();
    }

    // ------------------------ room listener -------------------------

    @Override
    public void onStarted() {
        Log.i(TAG, "onCameraOpenError: ");
    }

    @Override
    public void onConnected() {
        Log.i(TAG, "onJoinSuccess: ");
    }

    @Override
    public void onMemberBusy(int uid) {
        Log.i(TAG, "onUserReject: " + uid);
        // A refusal reports failure and finishes the activity directly, without going through
        // hangUp.
        showHint("家庭看护被拒绝");
        activity.reportHomeMonitorResult(false, "对方拒绝");
        activity.finish();
    }

    @Override
    public void onMicStateChanged(int errType, boolean isEnable) {
        Log.i(TAG, "onVideoChange: " + errType + "--" + isEnable);
    }

    @Override
    public void onHandStateChanged(int errType, boolean isEnable) {
        Log.i(TAG, "onAudioChange: " + errType + "--" + isEnable);
    }

    @Override
    public void onError(int errType) {
        Log.d(TAG, "onError: " + errType);
    }

    @Override
    public void onMemberIdsChanged(List<Integer> uids) {
    }

    @Override
    public void onOnlineMembersChanged(List<Member> members) {
        Log.i(TAG, "onMemberTimeout: ");
    }

    @Override
    public void onMemberRemoved(Member member) {
        // A null member is only logged. Otherwise the peer is marked busy, failure is reported,
        // and the hang-up is scheduled 4000 ms later instead of immediately.
        if (member == null) {
            Log.i(TAG, "onUserBusy: null");
            return;
        }
        Log.i(TAG, "onUserBusy: " + member.uid);
        showHint("对方正忙 请稍后再拨");
        PeerStatusManager.getInstance().setState(PeerStatusManager.PeerState.PEER_BUSY);
        activity.reportHomeMonitorResult(false, "对方正忙");
        activity.hangUpDelayed(4000L);
    }

    @Override
    public void onMemberEntered(int uid) {
        Log.i(TAG, "onUserJoin: ");

        // A joining member counts as success: render mode is set for that uid, a successful result
        // is reported, and then the call start is reported.
        activity.setRenderMode(uid);

        activity.reportHomeMonitorResult(true, "");

        // 开始通话
        activity.reportCallStart();
    }

    @Override
    public void onMemberOffline(int uid, int reason) {
        // reason 为 1 时表示掉线
        Log.i(TAG, "onUserLeave: " + uid + "--reason:" + reason);
        // Only reason 1 ends the call, with a connection-timeout result; any other reason is only
        // logged.
        if (reason == 1) {
            activity.reportHomeMonitorResult(false, "连接超时");
            activity.hangUp();
        }
    }

    @Override
    public void onMemberExited(int result) {
        Log.i(TAG, "onHangup: " + result);
        // Codes 0 to 6 map to hints, and any other code leaves the hint empty, yet that hint is
        // still shown and reported before hanging up. Only code 0 also reports the call end. For
        // example, result 5 gives the generic retry hint, and result 2 gives the camera-in-use
        // hint.
        String hint = "";
        switch (result) {
            case 0:
                hint = "对方已挂断";
                activity.reportCallEnd();
                break;

            case 1:
                hint = "该设备无摄像头，不支持家庭看护";
                break;

            case 2:
                hint = "该设备摄像头被占用，开启家庭看护失败";
                break;

            case 3:
                hint = "该设备摄像头被锁住，开启家庭看护失败";
                break;

            case 4:
            case 5:
            case 6:
                hint = "开启家庭看护失败，请重试";
                break;
        }

        showHint(hint);
        activity.reportHomeMonitorResult(false, hint);
        activity.hangUp();
    }

    @Override
    public void onMembersUpdated(List<Member> members) {
        Log.i(TAG, "onAddMembers: ");
    }

    @Override
    public void onMemberAdded(Member member) {
        Log.i(TAG, "onMemberReject: " + member.registerCode);
    }

    @Override
    public void onKicked() {
        Log.d(TAG, "onNoAuth: ");
        // 没有权限
        mainPanel.showFirstUseTip();
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid) {
        Log.i(TAG, "onFirstRemoteVideoFrame: " + uid);
        // Loading is cleared only if a panel is attached. The lift-status query sent next to this
        // uid is answered through cameraLiftHandler as RETURN_STATUS.
        if (mainPanel != null) {
            mainPanel.hideLoading();
            mainPanel.resetIcons();
        }

        // 获取云台状态
        MessageManager.instance().sendMessage(String.valueOf(uid), new CameraLiftMsg(CameraLiftOptType.GET_STATUS));
        activity.sendTvMute(true);

        // 取消超时检测
        EventRegistry.getInstance().setEnabled(cameraTimeoutListener, false, false);
    }

    @Override
    public void onCallSuccess() {
        Log.i(TAG, "onCallSuccess: ");
        // Runs once the peer authorizes. The timeouts hand over from dialing to camera start, and
        // onFirstRemoteVideoFrame or cameraTimeoutListener then ends that second timeout.
        mainPanel.showAuthorized();
        activity.updateCallState(true, true);

        RoomManager.getInstance().setCameraDisabled(true);

        // 取消拨号时超时检测
        EventRegistry.getInstance().setEnabled(callTimeoutListener,false,false);

        // 开启本地摄像头超时检测
        EventRegistry.getInstance().setEnabled(cameraTimeoutListener, true, false);
    }

    /**
     * Armed in the constructor and disabled by onCallSuccess and release. On firing it shows a
     * dialog, reports failure and hangs up.
     */
    public EventListener<Integer> callTimeoutListener = new EventListener<Integer>() {
        @Override
        public void onEvent(Integer eventId) {
            /** 拨号超时 -> 提示 -> 结束通话 **/
            Log.d(TAG, "call timeout.");
            TimeoutDialog.launch(activity);
            activity.reportHomeMonitorResult(false, "拨打超时");
            activity.hangUp();
        }
    };

    /**
     * Armed by onCallSuccess and disabled by onFirstRemoteVideoFrame or release. Unlike the dial
     * timeout, it finishes the activity instead of calling hangUp.
     */
    public EventListener<Integer> cameraTimeoutListener = new EventListener<Integer>() {
        @Override
        public void onEvent(Integer eventId) {
            /** 摄像头启动超时 -> 提示 -> 退出 **/
            Log.d(TAG, "camera start timeout.");
            showHint("家庭看护开启失败，摄像头启动超时");
            activity.reportHomeMonitorResult(false, "启动摄像头超时");
            activity.finish();
        }
    };

    // 摄像头 云台控制 回调
    public IMessageHandle<CameraLiftMsg> cameraLiftHandler = new IMessageHandle<CameraLiftMsg>() {
        @Override
        public void onHandle(int msgType, CameraLiftMsg param) {
            Log.i(TAG, "CameraLiftMsg onHandle msgType: " + msgType);
            // RETURN_STATUS answers the GET_STATUS query from onFirstRemoteVideoFrame and updates
            // both panels. REACH_LIMIT animates one panel, and any other type is only logged.
            if (CameraLiftOptType.RETURN_STATUS.getState() == msgType) {
                Log.i(TAG, "CameraLiftMsg onHandle supportLiftType:" + param.supportLiftType);
                // 获取云台状态结果
                mainPanel.updateLiftControls(param.supportLiftType);
                sidePanel.updateLiftControls(param.supportLiftType);
                return;
            }
            if (CameraLiftOptType.REACH_LIMIT.getState() == msgType) {
                Log.i(TAG, "CameraLiftMsg onHandle liftDirection: " + param.liftDirection);
                // 达到升降顶峰通知
                if (isLandscapeMode()) {
                    mainPanel.setLiftAnimation(param.liftDirection);
                } else {
                    sidePanel.setLiftAnimation(param.liftDirection);
                }
            }
        }
    };

    // 摄像头 动体检测(追人、追踪) 回调
    public IMessageHandle<MovingFlowMsg> movingFlowHandler = new IMessageHandle<MovingFlowMsg>() {
        @Override
        public void onHandle(int msgType, MovingFlowMsg param) {
            Log.i(TAG, "MovingFlowMsg onHandle msgType: " + msgType);
            if (msgType == MovingFlowOptType.SUPPORT_STATUS.getState()) {
                Log.i(TAG, "MovingFlowMsg onHandle supportStatus: " + param.supportStatus);
                // 更新支持状态
                movingSupportStatus = param.supportStatus;
                mainPanel.setMovingFlowState(param.supportStatus);
                sidePanel.setMovingFlowState(param.supportStatus);

                // 发送本地存储的开关状态
                if (MovingFlowSupportType.SUPPORT.getState() == param.supportStatus) {
                    // On SUPPORT, the locally saved per-device auto-track switch (default false)
                    // is sent to the device, so tracking follows the stored choice.
                    boolean autoTrack = SwitchPrefs.getBoolean3(activity, deviceId, false);
                    activity.sendMovingFlow(autoTrack);
                }
                return;
            }
            // CATCH_MOVING only shows a toast; any other type is ignored after logging.
            if (msgType == MovingFlowOptType.CATCH_MOVING.getState()) {
                // 捕捉到动体时
                showToast("检测到动体");
            }
        }
    };

    // AI待机状态 回调
    public IMessageHandle<AIStandByMsg> aiStandByHandler = new IMessageHandle<AIStandByMsg>() {
        @Override
        public void onHandle(int msgType, AIStandByMsg param) {
            // Both panels get the standby state first, even when tracking is unsupported; the
            // early return below only skips the auto-track changes.
            Log.i(TAG, "AIStandByMsg onHandle msgType: " + msgType);

            // 更新动体检测按钮显示状态
            mainPanel.setAiStandByState(msgType);
            sidePanel.setAiStandByState(msgType);

            if (MovingFlowSupportType.NOT_SUPPORT.getState() == movingSupportStatus) {
                return;
            }

            // The auto-track changes are posted to the main thread, and msgType is read inside the
            // runnable.
            MainThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // 非AI待机，关闭动体检测功能
                    if (msgType == AIStandByOptType.CLOSE.getState()) {
                        // On CLOSE, tracking is switched off on the panel chosen by display mode,
                        // its button is reset with -1, and a toast says the feature needs AI
                        // standby.
                        if (isLandscapeMode()) {
                            mainPanel.disableAutoTrack();
                            mainPanel.updateTrackButton(-1);
                        } else {
                            sidePanel.disableAutoTrack();
                            sidePanel.updateTrackButton(-1);
                        }
                        showToast("电视AI待机时，支持此功能");
                        return;
                    }

                    // 进入AI待机
                    if (msgType == AIStandByOptType.OPEN.getState()) {
                        // On OPEN, the stored auto-track switch is sent again, as in
                        // movingFlowHandler; any other standby type does nothing here.
                        boolean autoTrack = SwitchPrefs.getBoolean3(activity, deviceId, false);
                        activity.sendMovingFlow(autoTrack);
                    }
                }
            });
        }
    };

    @Deprecated
    public IMessageHandle<VideoCallMsg> videoCallHandler = new IMessageHandle<VideoCallMsg>() {
        @Override
        public void onHandle(int msgType, VideoCallMsg param) {
            Log.i(TAG, "VideoCallMsg onHandle msgType: " + msgType);
            // Only NO_AUTH is acted on, showing the same first-use tip as onKicked.
            if (msgType == VideoCallOptType.NO_AUTH.getState()) {
                mainPanel.showFirstUseTip();
            }
        }
    };

    public final boolean isLandscapeMode() {
        // Display mode 1 counts as landscape; any other value is treated as portrait.
        return activity.getDisplayMode() == 1;
    }

    public final void showHint(final String hint) {
        // Posted 100 ms later through the main-thread executor as a long toast.
        app.executor.MainThreadExecutor.postDelayed(100L, new Runnable() {
            @Override
            public void run() {
                ToastUtil2.showLong(hint);
            }
        });
    }

    public final void showToast(final String hint) {
        // Same 100 ms delay, but as a short toast at the top with a 300 dp offset converted to
        // pixels.
        app.executor.MainThreadExecutor.postDelayed(100L, new Runnable() {
            @Override
            public void run() {
                app.ui2.ToastUtil2.showShortAtOffset(hint, Gravity.TOP, ScreenUtil.dp2px(300.0F));
            }
        });
    }

    /**
     * Teardown hangs up, removes the handlers added in initMessages and disables both timeout
     * listeners.
     */
    public void release() {
        activity.hangUp();
        registerMessageHandlers(false);
        EventRegistry.getInstance().setEnabled(callTimeoutListener,false,false);
        EventRegistry.getInstance().setEnabled(cameraTimeoutListener, false, false);
    }
}
