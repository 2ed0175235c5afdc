/*
 * Runs one video call screen, either placing a call to the devices passed in the launch intent or
 * joining the room the room manager already holds. onCreate loads contacts, builds the views and
 * the call controller, attaches the controller's view, and then starts or accepts the call.
 * Starting or accepting first fetches an RTC token for the channel and only then hands it to the
 * room manager. Controller callbacks drive the connected timer, the end-of-call reports and
 * missed-call uploads. The controls auto-hide on a timer and reappear on any touch or key.
 */
package com.wellaren.videocall.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.wellaren.videocall.R;
import com.wellaren.videocall.data.ContactsDeviceInfo;
import com.wellaren.videocall.data.ContactsResp;
import com.wellaren.videocall.data.TokenInfoResp;
import com.wellaren.videocall.dialog.TimeoutDialog;
import com.selsarix.videocall.roomcontrol.member.Member;

import app.Analytics;
import androidx.annotation.Nullable;
import network.ServiceFactory;
import app.videocall.call.CallDisplayUtil;
import app.videocall.call.CallState;
import app.videocall.call.MemberConverter;
import app.videocall.call.MissCallReporter;
import app.videocall.call.PeerStatusManager;
import callview.CallController;
import contacts.ContactDeviceListHolder;
import profile.UserProfile;
import data.remote.ContactApi;
import report.CallReporter;
import request.Callback2;
import videocall.room.RoomManager;
import roomcontrol.RoomUtils;
import videocall.rtc.RtcEngineProxy;
import callview.CallController.StatusListener;
import app.userinfo.ProviderRegistry;
import app.userinfo.UserInfoCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 通话页面
 **/

public class MeetingCallActivity extends AppCompatActivity implements CancelAdapt {
    public static final String TAG = "MeetingCallActivity";
    /**
     * Intent key for CALL_TYPE_START or CALL_TYPE_ACCEPT; a missing value reads as 0, which
     * matches neither, so no call is started or accepted.
     */
    public static final String EXTRA_CALL_TYPE = "CALL_TYPE";
    public static final String EXTRA_DEVICE_LIST = "DEVICE_LIST";
    public static final int CALL_TYPE_START = 1;
    public static final int CALL_TYPE_ACCEPT = 2;

    /**
     * Created in initView; onCreate's later steps and every callback below assume it is non-null.
     */
    public CallController callManager;

    public int callType;
    /**
     * Becomes true once, on the first onCallSuccess; it decides whether the timer is shown and
     * whether an end report is sent.
     */
    public boolean callConnected = false;
    /**
     * Set by onTimeOut and read in onHangUp to decide whether the timeout dialog is launched.
     */
    public boolean callTimedOut = false;
    /**
     * Filled only for outgoing calls in initCallFromIntent; getDeviceRegisterCodes depends on it.
     */
    public List<ContactsDeviceInfo> deviceList;
    /**
     * Loaded in onCreate before the controller exists, so name lookups never see a null list.
     */
    public List<ContactsResp> contacts;
    // control panel
    public RelativeLayout buttonsLayout;
    public ImageView audioCloseButton;
    public TextView audioTipText;
    public ImageView hangupButton;
    public ImageView videoCloseButton;
    public TextView videoTipText;
    public ImageView cameraSwitchButton;
    public LinearLayout timeGroup;
    public Chronometer callChronometer;
    // 通话画面的容器
    public LinearLayout multiCallContainer;

    /**
     * Delay in milliseconds (11 s) before showControls hides the control panel again.
     */
    private static final int HIDE_TIMEOUT = 11000;
    /**
     * Main-looper handler used only for the pending hide of the controls.
     */
    public Handler handler;

    /**
     * Builds the name shown for a remote account: the friend remark if non-empty, otherwise the
     * mobile number as text, and "" when no contact owns the account.
     */
    public CallController.NameProvider contactNameProvider = new CallController.NameProvider() {
        @Override
        public String getDisplayName(String accountId) {
            ContactsResp contacts = findContactByAccountId(accountId);
            return contacts != null ?
                    (TextUtils.isEmpty(contacts.friendRemark) ? String.valueOf(contacts.mobile) : contacts.friendRemark) : "";
        }
    };

    public StatusListener callListener = new StatusListener() {
        @Override
        public void onCallSuccess() {
            Log.i(TAG, "onCallSuccess: ");
            // The flag is set before posting to the UI thread, so a repeated success callback
            // cannot start the timer or send the connected report a second time.
            if (!callConnected) {
                callConnected = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PeerStatusManager.getInstance().reset();
                        // The time group is revealed only while the panel is visible; otherwise
                        // the next showControls call reveals it because callConnected is now true.
                        if (buttonsLayout.getVisibility() == View.VISIBLE) {
                            timeGroup.setVisibility(View.VISIBLE);
                        }

                        callChronometer.start();
                        // Resetting the base to now makes the timer count from 00:00 at
                        // connection, not from when the activity opened.
                        callChronometer.setBase(SystemClock.elapsedRealtime());
                        if (RoomManager.getInstance().getCurrentRoom() != null) {
                            CallReporter.reportCallConnected(RoomManager.getInstance().getCurrentRoom().getRoomId(), getMemberRegisterCodes());
                        }
                    }
                });

            }
        }

        @Override
        public void onTimeOut(List<String> accountIdList) {
            Log.i(TAG, "onTimeOut: ");
            // Accounts that did not answer in time are passed to inviteContacts, which uploads
            // missed calls for those that match a known contact.
            inviteContacts(accountIdList);

            callTimedOut = true;
        }

        @Override
        public void onHangUp() {
            Log.i(TAG, "onHangUp: ");
            // An end report is sent only for calls that actually connected, and only while a room
            // exists to give its id.
            if (callConnected && RoomManager.getInstance().getCurrentRoom() != null) {
                CallReporter.reportCallEnd(RoomManager.getInstance().getCurrentRoom().getRoomId(), getMemberRegisterCodes());
            }
            inviteContacts(callManager.getUnansweredAccounts());

            // Passing false skips hangUp's own missed-call upload, because the line above has
            // already done it for this path.
            hangUp(false);

            if (callTimedOut) {
                TimeoutDialog.launch(MeetingCallActivity.this);
            }
        }
    };

    /**
     * Starts an outgoing call screen. NEW_TASK lets a non-activity context launch it.
     */
    public static void start3(Context context, ContactDeviceListHolder deviceList) {
        Intent intent = new Intent(context, MeetingCallActivity.class);
        intent.putExtra(EXTRA_CALL_TYPE, CALL_TYPE_START);
        intent.putExtra(EXTRA_DEVICE_LIST, deviceList);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to answer the call in the room the room manager currently holds; no device
     * list is passed.
     */
    public static void startAccept(Context context) {
        Intent intent = new Intent(context, MeetingCallActivity.class);
        intent.putExtra(EXTRA_CALL_TYPE, CALL_TYPE_ACCEPT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public final void addCallView() {
        View view = callManager.getView();

        // After addView, the LinearLayout has given the view LinearLayout params, so the cast
        // below holds. The view is then stretched to fill the container.
        multiCallContainer.addView(view);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }

    // 是否静音
    public final void toggleMute() {
        // The current mic state comes from the room manager; the button icon, its label, the
        // controller and the analytics label all follow the inverted state.
        boolean isMuted = RoomManager.getInstance().isMicDisabled();
        if (isMuted) {
            RoomManager.getInstance().setMicDisabled(false);
            audioCloseButton.setBackgroundResource(R.drawable.icon_avchat_unmute);
            audioTipText.setText("静音");
        } else {
            RoomManager.getInstance().setMicDisabled(true);
            audioCloseButton.setBackgroundResource(R.drawable.icon_avchat_mute);
            audioTipText.setText("取消静音");

        }
        callManager.setMuted(!isMuted);
        Analytics.onEventWithParam("mobile_vc_videocall_btn_click", "btn_name", isMuted ? "打开语音" : "关闭语音");
    }

    // 摄像头是否开启(打开/关闭摄像头)
    public final void toggleCamera() {
        // Works like toggleMute: reads the camera state, flips it in the room manager, then
        // updates the label, icon, controller and analytics with the new state.
        boolean isClosed = RoomManager.getInstance().isCameraDisabled();
        if (isClosed) {
            RoomManager.getInstance().setCameraDisabled(false);
            videoTipText.setText("关闭摄像头");
            videoCloseButton.setBackgroundResource(R.drawable.icon_avchat_camera_open);
        } else {
            RoomManager.getInstance().setCameraDisabled(true);
            videoTipText.setText("打开摄像头");
            videoCloseButton.setBackgroundResource(R.drawable.icon_avchat_camera_close);
        }
        callManager.setCameraOff(!isClosed);
        Analytics.onEventWithParam("mobile_vc_videocall_btn_click", "btn_name", isClosed ? "打开摄像头" : "关闭摄像头");
    }

    public final void startCall(List<ContactsDeviceInfo> deviceList) {
        Log.d(TAG, "call ContactDeviceList size = " + deviceList.size());
        // Peer status is set to connecting before any network work, and members are converted once
        // so the same list goes to pushToTv and to the room manager.
        PeerStatusManager.getInstance().setStatus(PeerStatusManager.Status.CONNECTING);
        final List<Member> members = MemberConverter.toMemberList(deviceList);
        pushToTv(members);


        // A fresh channel id is generated for each outgoing call; the token is requested for that
        // id, and the same id is used for the room.
        final String channelId = RoomUtils.generateUuid();
        UserProfile userProfile = UserInfoCenter.getInstance().getUserInfo();
        // Without a user profile no token can be requested, so the screen closes.
        if (userProfile == null) {
            Log.e(TAG, "call: agoraUserInfo is null");
            finish();
            return;
        }
        ServiceFactory.create(ContactApi.class).refreshToken(userProfile.yxOpenId, channelId, "rtc")
                .enqueue(new Callback2.BaseCallback<TokenInfoResp>() {
                    @Override
                    public void onSuccess(TokenInfoResp responses) {
                        Log.d(TAG, "call agoraToken onSuccess: 声网 rtc token received");
                        // The call starts only after the token arrives; on failure the error is
                        // only logged and no call is started.
                        RoomManager.getInstance().startCall(
                                channelId,
                                responses.rtcToken,
                                members);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        Log.d(TAG, "call agoraToken onFailed: " + e.toString());

                    }
                });

    }

    /**
     * Linear scan over every contact's device accounts; it returns the first contact owning
     * accountId, skipping contacts whose account list is null or empty, and returns null if none
     * match.
     */
    public final ContactsResp findContactByAccountId(String accountId) {
        for (ContactsResp contact : contacts) {
            if (contact.yxAccounts != null && !contact.yxAccounts.isEmpty()) {
                for (ContactsDeviceInfo deviceInfo : contact.yxAccounts) {
                    if (deviceInfo.getFriendYxAccountId().equals(accountId)) {
                        return contact;
                    }
                }
            }
        }
        return null;
    }

    // 加载好友列表
    public final List<ContactsResp> loadContacts() {
        // Always returns a non-null list, replacing a null or empty result with a new empty list,
        // so later loops need no null check.
        List<ContactsResp> list = ServiceFactory.create(ContactApi.class).getAllContacts();
        if (list != null && list.size() > 0) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Requires a current room; both callers check for it before calling. Codes follow the room's
     * member order.
     */
    public final List<String> getMemberRegisterCodes() {
        List<String> registerCodes = new ArrayList<>();
        for (Member member : RoomManager.getInstance().getCurrentRoom().getMembers()) {
            registerCodes.add(member.registerCode);
        }
        return registerCodes;
    }

    /**
     * Joins device register codes with "|"; for codes A, B, C it yields "A|B|C", and an empty
     * device list yields "".
     */
    public final String getDeviceRegisterCodes() {
        StringBuilder registerCodes = new StringBuilder();
        for (ContactsDeviceInfo deviceInfo : this.deviceList) {
            if (registerCodes.length() != 0) {
                registerCodes.append("|");
            }
            registerCodes.append(deviceInfo.getYxRegisterCode());
        }
        return registerCodes.toString();
    }

    /**
     * Only a manual exit by the caller before anyone answered uploads missed calls here;
     * callback-driven hang-ups pass false because onHangUp has already done so.
     */
    public final void hangUp(boolean afterManualExit) {
        if (afterManualExit) {
            if (callManager.isCaller() && !callManager.isAnswered()) {
                inviteContacts(callManager.getUnansweredAccounts());
            }
        }
        RoomManager.getInstance().hangUp(0);
        finish();
    }

    public final void initCallFromIntent() {
        // The member listener is attached before the call starts or is accepted, so member events
        // reach the controller from the start.
        RoomManager.getInstance().setMemberListener(callManager);
        callType =  getIntent().getIntExtra(EXTRA_CALL_TYPE, 0);
        if (callType == CALL_TYPE_START) {
            ContactDeviceListHolder deviceList = (ContactDeviceListHolder) getIntent().getSerializableExtra(EXTRA_DEVICE_LIST);
            this.deviceList = deviceList.getContactDeviceList();
            startCall(this.deviceList);
            // The start report is sent right after startCall returns, even if startCall closed the
            // screen for lack of a profile.
            CallReporter.reportCallStart(getDeviceRegisterCodes());
        } else if (callType == CALL_TYPE_ACCEPT) {
            acceptCall();
        }
    }

    /**
     * push通话给TV端
     */
    public void pushToTv(List<Member> members) {
        // Null members are skipped; for each TV-type member one hasContact request is sent with
        // its register code, and the result is only logged.
        for (Member member : members) {
            if (member == null) {
                continue;
            }

            if (CallDisplayUtil.isTvType(member.registerType)) {
                //推送
                ServiceFactory.create(ContactApi.class).hasContact(member.registerCode).enqueue(new Callback2<Boolean>() {
                    @Override
                    public void onStart() {
                        Log.i(TAG, "pushTotv onStart: ");
                    }

                    @Override
                    public void onSuccess(Boolean responses) {
                        Log.i(TAG, "pushTotv onSuccess: " + responses);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        Log.i(TAG, "pushTotv onException: ");
                    }
                });
            }
        }
    }

    /**
     * Every button shares buttonClickListener, which tells them apart by view id.
     */
    public void setClickListeners(ImageView... imageViews) {
        for (ImageView image : imageViews) {
            image.setOnClickListener(buttonClickListener);
        }
    }

    /**
     * Routes clicks by view id: mute, camera, hang-up (a manual exit, so unanswered callees may be
     * reported), and camera switch, each followed by an analytics event.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.audio_close) {
                toggleMute();
            } else if (id == R.id.video_close) {
                toggleCamera();
            } else if (id == R.id.hangup) {
                hangUp(true);
                Analytics.onEventWithParam("mobile_vc_videocall_btn_click", "btn_name", "挂断");
            } else if (id == R.id.iv_camera_switch) {
                // 切换摄像头
                RtcEngineProxy.getInstance().leaveChannel2();
                Analytics.onEventWithParam("mobile_vc_videocall_btn_click", "btn_name", "切换摄像头");
            }


        }
    };


    public final void initView() {
        // The handler must exist before showControls runs at the end of this method.
        handler = new Handler(Looper.getMainLooper());

        multiCallContainer = findViewById(R.id.multi_call_container);
        buttonsLayout = findViewById(R.id.buttons);
        audioCloseButton =  findViewById(R.id.audio_close);
        audioTipText = findViewById(R.id.audio_tip);
        hangupButton =  findViewById(R.id.hangup);
        videoCloseButton =  findViewById(R.id.video_close);
        videoTipText = findViewById(R.id.video_tip);
        cameraSwitchButton =  findViewById(R.id.iv_camera_switch);
        timeGroup = findViewById(R.id.time_group);
        callChronometer = findViewById(R.id.avchat_time);

        hangupButton.requestFocus();
        // The controller gets the name provider and status listener before addCallView and
        // initCallFromIntent use it.
        callManager = new CallController(this);
        callManager.setNameProvider(contactNameProvider);    // 联系人
        callManager.setStatusListener(callListener);           // 状态回调

        setClickListeners(audioCloseButton, hangupButton, videoCloseButton, cameraSwitchButton);

        showControls();
        // Marks the app as in a call until onDestroy clears it.
        CallState.getInstance().setInChat(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meet_layout);

        // Lets the call screen appear over the lock screen, wake the display and keep it on for
        // the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // Order matters: contacts first (the name provider reads them), then views and controller,
        // then the call view, then the call itself.
        contacts = loadContacts();

        initView();

        addCallView();

        initCallFromIntent();

        reportLinkage();
    }

    public final void showControls() {
        // Visibility is read before the panel is shown, so focus goes back to hang-up only when
        // the panel was hidden.
        boolean isHide = (buttonsLayout.getVisibility() == View.INVISIBLE);
        if (callConnected) {
            timeGroup.setVisibility(View.VISIBLE);
        }
        buttonsLayout.setVisibility(View.VISIBLE);
        if (isHide) {
            hangupButton.requestFocus();
        }

        // Any pending hide is cancelled and a new one scheduled. A touch at 0 s hides the panel at
        // 11 s; another touch at 5 s moves the hide to 16 s.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                timeGroup.setVisibility(View.INVISIBLE);
                buttonsLayout.setVisibility(View.INVISIBLE);
            }
        }, HIDE_TIMEOUT);

    }

    /**
     * Sends one linkage event, tagged as a video call, each time the screen is created.
     */
    public final void reportLinkage() {
        Map<String, String> extra = new HashMap<>();
        extra.put("linkage_way", "视频通话");
        ProviderRegistry.getInstance().getEventReporter().reportEvent("LinkageDiversion", extra);
    }

    /**
     * Accounts with no matching contact are skipped; each match triggers one missed-call upload
     * from the current user id.
     */
    public final void inviteContacts(List<String> accountIdList) {
        for (String accountId : accountIdList) {
            ContactsResp contact = findContactByAccountId(accountId);
            if (contact != null) {
                MissCallReporter.uploadMissedCalls(ProviderRegistry.getInstance().getUserInfoProvider().getUserId(), accountId + "");
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press of a touch reveals the controls, and the event is still
        // dispatched normally, so buttons keep getting their clicks.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            showControls();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        // Releases the controller, resets shared call state and detaches the member listener so
        // the room manager stops calling into this screen.
        callManager.release();
        PeerStatusManager.getInstance().reset();
        CallState.getInstance().setInChat(false);
        RoomManager.getInstance().setMemberListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Home, Search and Back end the call as a manual exit; any other key only reveals the
            // controls. The key is still passed to super afterwards.
            switch (keyCode) {
                case KeyEvent.KEYCODE_HOME:
                case KeyEvent.KEYCODE_SEARCH:
                case KeyEvent.KEYCODE_BACK:
                    hangUp(true);
                    break;
                default:
                    showControls();
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page-show event on every resume, not only the first.
        Analytics.onEvent("mobile_vc_videocall_page_show");
    }

    // 接听通话
    public final void acceptCall() {
        // Accepting needs a room already set up in the room manager; without one the screen
        // closes.
        if (RoomManager.getInstance().getCurrentRoom() == null) {
            Log.d(TAG, "accept: room is null");
            finish();
            return;
        }
        final String roomId = RoomManager.getInstance().getCurrentRoom().getRoomId();
        Log.i(TAG, "accept roomId:" + roomId);

        UserProfile userProfile = UserInfoCenter.getInstance().getUserInfo();
        if (userProfile == null) {
            Log.e(TAG, "accept: agoraUserInfo is null");
            finish();
            return;
        }

        // The token is requested for the existing room's id, and the room manager joins only after
        // it arrives; on failure the error is only logged.
        ServiceFactory.create(ContactApi.class).refreshToken(userProfile.yxOpenId, roomId, "rtc")
                .enqueue(new Callback2.BaseCallback<TokenInfoResp>() {
                    @Override
                    public void onSuccess(TokenInfoResp responses) {
                        Log.d(TAG, "accept agoraToken onSuccess: 声网 rtc token received");
                        RoomManager.getInstance().acceptCall(responses.rtcToken);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        Log.d(TAG, "accept agoraToken onFailed: " + e.toString());

                    }
                });
    }
}
