package com.wellaren.videocall.pages;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellaren.videocall.R;
import com.wellaren.videocall.base.BaseVHActivity;
import com.selsarix.videocall.roomcontrol.member.Member;
import com.umeng.analytics.MobclickAgent;

import j.o0_2;

import java.util.HashMap;
import java.util.Map;

import app.Analytics;
import app.videocall.call.CallComingManager;
import app.videocall.call.CallState;
import app.videocall.call.PeerStatusManager;
import app.videocall.call.PermissionCallback;
import app.videocall.call.PermissionHelper;
import app.videocall.call.VibratorHelper;
import app.events.EventListener;
import app.events.EventRegistry;
import app.userinfo.ProviderRegistry;
import videocall.room.RoomManager;
import app.util.ToastUtil2;

/**
 * Incoming-call screen. It rings and vibrates until the call is accepted, rejected or timed out. A
 * static reference lets other code close it through finishInstance().
 */
public class CallComingActivity extends BaseVHActivity {

    private TextView tvNickname;
    private TextView tvAccount;

    private Button btnHangUp;
    private Button btnReceive;

    private ImageView ivHead;

    private String account;
    private String nickname;
    private String avatar;
    private Member member;
    private int memberSize = 0;
    /**
     * Holds the most recently created screen. onDestroy sets it back to null.
     */
    private static Activity instance;
    private TextView tvInviteTips;
    private boolean isAccepted = false;

    /**
     * Does nothing when no incoming-call screen exists.
     */
    public static void finishInstance() {
        if (instance != null) {
            instance.finish();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CallComingActivity.class);
        // NEW_TASK lets this start from a non-Activity context. SINGLE_TOP avoids stacking a
        // second copy when this screen is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        TAG = "CallComingActivity";
        setContentView(R.layout.activity_call_coming);
        // The call may have ended before this screen was created. Returning here skips the ring,
        // the vibration and the timeout registration.
        if (CallComingManager.getCaller() == null) {
            Log.i(TAG, "onCreate: 通话已不存在");
            finish();
            return;
        }
        CallState.getInstance().setInChat(false);
        CallState.getInstance().setWaiting(true);
        PeerStatusManager.getInstance().play(PeerStatusManager.SoundType.RING);
        // The pattern alternates 800 ms and 1000 ms, three pairs, 5400 ms in all.
        VibratorHelper.getInstance().vibrate(this.getApplicationContext(),
                new long[]{800L, 1000L, 800L, 1000L, 800L, 1000L}, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED          // 在键盘锁上面渲染
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD // 解除键盘锁
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON // 保持屏幕常亮
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON        // 唤醒锁屏
        );
        // initData must run before initView, because initView shows the fields it fills. initView
        // must run before initListeners, because the listeners attach to the buttons it finds.
        initData();
        initView();
        initListeners();
        registerTimeout(true);
        Analytics.onEvent("mobile_vc_callcoming_page_show");
        reportLinkageDiversion();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        // After an accept, the showing flag is left as it is. Only a reject, a timeout or leaving
        // the screen some other way clears it here.
        if (!isAccepted) {
            CallState.getInstance().setWaiting(false);
        }
        VibratorHelper.getInstance().cancelVibration();
        PeerStatusManager.getInstance().reset();
        registerTimeout(false);
    }

    private void initData() {
        if (CallComingManager.getCaller() == null) {
            Log.i(TAG, "initData: 通话已不存在");
            finish();
            return;
        }
        member = CallComingManager.getCaller();
        // The call type is stored as memberSize. initView compares it with 2: a value of 3 shows
        // the multi-person text, while 2 or less shows the one-to-one text.
        memberSize = CallComingManager.getCallType();

        nickname = CallComingManager.getCallerName();
        avatar = CallComingManager.getCallerAvatar();
        account = member.registerCode;
    }

    private void initListeners() {


        btnReceive.setOnClickListener(view -> {

            // Both camera and microphone must be granted. If either is denied, a toast is shown
            // and the screen keeps ringing.
            PermissionHelper.requestPermissions(CallComingActivity.this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO},
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Log.d(TAG, "permissionGranted: 跳转视频通话");
                            acceptCall();
                            reportAnswerClick("接听");
                        }

                        @Override
                        public void onDenied(@o0_2 String permission) {
                            showToast(getString(R.string.yunxin_permission_refuse));
                        }
                    });

        });

        btnHangUp.setOnClickListener(view -> {
            Log.e(TAG, "btnHangup");
            rejectCall();
            reportAnswerClick("挂断");
        });
    }

    private void reportLinkageDiversion() {
        Map<String, String> map = new HashMap<>();
        map.put("linkage_way", "视频通话");
        ProviderRegistry.getInstance().getEventReporter().reportEvent("LinkageDiversion", map);
    }

    private void reportAnswerClick(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("answer_call_button_click", name);
        MobclickAgent.onEvent(this, "answer_call_button_click", map);
        Analytics.onEventWithParam("mobile_vc_callcoming_btn_click", "btn_name", name);
    }


    private void acceptCall() {
        // Set before finish() so that onDestroy sees the call as accepted.
        isAccepted = true;
        // Unregistered before the call screen starts, so a late timeout cannot finish this screen
        // or report a timeout for an accepted call.
        registerTimeout(false);
        MeetingCallActivity.startAccept(CallComingActivity.this);
        finish();
    }

    /**
     * 拒绝
     */
    private void rejectCall() {
        Log.d(TAG, "refusedCall");
        isAccepted = false;
        showToast("已经拒接");
        registerTimeout(false);
        RoomManager.getInstance().rejectCall();
        finish();

    }

    private void initView() {
        ivHead = findViewById(R.id.head);
        tvNickname = findViewById(R.id.nickname);
        tvAccount = findViewById(R.id.account);
        tvInviteTips = findViewById(R.id.invite_tips);
        btnReceive = findViewById(R.id.receive);
        btnHangUp = findViewById(R.id.hangup);
        tvAccount.setText(account);
        tvNickname.setText(nickname);
        Log.d(TAG, "MemberSize : " + memberSize);
        tvInviteTips.setText(memberSize > 2 ? "邀请你多人视频通话" : "邀请你视频通话");
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the default drawable.
        Glide.with(this).load(
                !TextUtils.isEmpty(avatar) ? avatar :
                        R.drawable.yunxin_icon_user_cover_green)
                .circleCrop()
                .into(ivHead);
    }

    /**
     * Back does not just close the screen; it rejects the call.
     */
    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed");
        rejectCall();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * The same listener object is used to register and to unregister.
     */
    private void registerTimeout(boolean register) {
        EventRegistry.getInstance().registerListener(timeoutListener, register, register);
    }

    /**
     * Runs on the timeout event. The Integer payload is not read.
     */
    private final EventListener<Integer> timeoutListener = new EventListener<Integer>() {
        @Override
        public void onEvent(Integer param) {
            showToast("请求视频超时");
            RoomManager.getInstance().onAcceptTimeOut();
            finish();
        }
    };


    /**
     * Cancels the toast on screen first, so messages replace each other instead of queuing.
     */
    private void showToast(String message) {
        ToastUtil2.cancel();
        ToastUtil2.show(message);
    }

}
