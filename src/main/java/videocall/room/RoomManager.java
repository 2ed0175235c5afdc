/*
 * Coordinates a single active call or monitor session for the local member, as a process-wide
 * singleton. init wires up several collaborators, and most other methods assume it has already
 * run: an RTC engine listener, two signalling message handlers, an offline checker, an invite
 * timeout tracker and a listener wrapper. Incoming signalling messages and RTC engine callbacks
 * both act on the shared room field, creating, updating or dropping it, and pass events on to
 * memberController and callListener. At most one room is held, and an invite that arrives while a
 * room exists is left immediately. clearRoom is the common teardown: it stops the offline checker,
 * clears invite timers and cancels the monitor-invite timeout.
 */
package videocall.room;

import android.content.Context;

import com.selsarix.videocall.message.BaseMessage;
import com.selsarix.videocall.message.IMessageHandle;
import com.selsarix.videocall.message.MessageManager;
import com.selsarix.videocall.message.videocall.CallSettingMsg;
import com.selsarix.videocall.message.videocall.CallSettingOptType;
import com.selsarix.videocall.message.videocall.RoomType;
import com.selsarix.videocall.message.videocall.VideoCallMsg;
import com.selsarix.videocall.message.videocall.VideoCallOptType;
import com.selsarix.videocall.roomcontrol.member.Member;

import java.util.ArrayList;
import java.util.List;

import app.rtc.AgoraRtcManager;
import app.videocall.rtm.RtmManager;
import device.callback.ConnectionListener;
import logging.Logger;
import util.TaskScheduler;
import sessionlistener.CallSessionListener;
import sessionlistener.MonitorSessionListener;
import roomcontrol.MemberTimeoutListener;
import roomcontrol.MemberTimeoutTracker;
import roomcontrol.OfflineChecker;
import roomcontrol.RoomListener;
import roomcontrol.RoomSession;
import roomcontrol.RoomState;
import roomcontrol.WeakRoomListener;
import rooms.MonitorRoom;
import rooms.VideoCallRoom;
import device.DeviceItem;
import videocall.rtc.RtcEngineProxy;

public class RoomManager {
    /**
     * INSTANCE is created once, when Holder is first initialised, and the outer getInstance is
     * what triggers that.
     */
    public static class Holder {
        public static final RoomManager INSTANCE = new RoomManager();

        public static RoomManager getInstance() {
            return INSTANCE;
        }
    }

    public static final RoomManager getInstance() {
        return Holder.getInstance();
    }

    public static final String TAG = "RoomManager";


    /**
     * Upper bound used by addMemberList when choosing members to hand to the room; in non-append
     * mode, members already in the room count toward it.
     */
    public static final int MAX_MEMBERS = 6;

    /**
     * The logged-in local member, or null after logout. Both message handlers ignore every message
     * while it is null, and newRoom passes it to each room it builds.
     */
    public Member self;
    /**
     * The one current session, or null. startCall, startMonitor and adopted invites replace it;
     * clearRoom and the monitor timeout task drop it.
     */
    public RoomSession room;

    public MemberTimeoutListener callListener;
    public OfflineChecker offlineWatcher;
    public ConnectionListener rtcListener;
    public IMessageHandle<VideoCallMsg> videoCallHandler;
    public IMessageHandle<CallSettingMsg> callSettingHandler;

    public Context context;

    /**
     * Holds invite timeouts for members handed to the room. addMemberList adds entries; they are
     * removed when the member joins, leaves or the room is cleared. Expiries come back through
     * createInviteTimeoutListener.
     */
    public MemberTimeoutTracker inviteTimer;

    /**
     * Receives member and engine events. It is created in init and dereferenced without null
     * checks throughout, so init must run before any call that reaches it.
     */
    public WeakRoomListener memberController;


    /**
     * Each prototype message carries its handler, and registering it with the shared
     * MessageManager routes incoming messages of that type to the handler.
     */
    public final void initMessageHandlers() {
        videoCallHandler = createVideoCallHandler();
        callSettingHandler = createCallSettingHandler();


        BaseMessage message = new VideoCallMsg();
        message.setMessageHandle(videoCallHandler);
        BaseMessage message1 = new CallSettingMsg();
        message1.setMessageHandle(callSettingHandler);

        MessageManager.instance().addMessageHandler(message);
        MessageManager.instance().addMessageHandler(message1);
    }

    /**
     * Installs a new engine in the proxy, then registers the connection listener whose callbacks
     * drive room membership.
     */
    public final void initEngine(Context context) {
        AgoraRtcManager engine = new AgoraRtcManager(context);
        RtcEngineProxy.getInstance().setEngine( engine);
        rtcListener = createRtcListener();
        RtcEngineProxy.getInstance().setRemoteVideoConfig(rtcListener );
    }


    /**
     * Nothing happens without a room. addMembers filters and caps the list for the room's own
     * member list, while room.refreshMembers still receives the full list unchanged.
     */
    public void refreshMembers(List<Member> members) {
        if (room != null) {
            addMembers(members);
            room.refreshMembers(members);
        }
    }


    /**
     * Reports false when no one is logged in; isCameraDisabled follows the same rule.
     */
    public boolean isMicDisabled() {
        if (self != null)
            return self.disableMico;
        return false;
    }

    public boolean isCameraDisabled() {
        if (self != null)
            return self.disableCamera;
        return false;
    }

    public void login(Member me) {
        self = me;
        RtmManager.getInstance().refreshLoginState();
    }

    /**
     * Clears self first, so the handlers ignore any message that arrives afterwards, then tears
     * down the room.
     */
    public void logout() {
        self = null;
        clearRoom("loginOut");
    }

    /**
     * Builds the subset of memberList handed to the room, always skipping self. With isAppend
     * false, members already in the room are skipped and the count starts at the room's current
     * size: with 4 present and 5 new, only 2 are added before reaching 6. With isAppend true, the
     * count starts at 0 and existing members are not filtered. The chosen members get invite
     * timers. memberController is told about the whole unfiltered list, even without a room.
     */
    public final void addMemberList(List<Member> memberList, boolean isAppend) {
        if (this.room != null) {
            // When self is absent from the room's list, a one-element list holding self is
            // reported to memberController before the rest is processed.
            if (!room.getAllMembers().contains(self)) {
                room.removeMember(self);
                List<Member> kickOutList = new ArrayList<>();
                kickOutList.add(self);
                memberController.onMembersUpdated(kickOutList);
            }

            List<Member> roomMemberList = this.room.getAllMembers();

            int index = 0;
            if (!isAppend) {
                index = roomMemberList.size();
            }

            List<Member> members = new ArrayList<>();

            for (Member member : memberList) {
                // index counts toward MAX_MEMBERS; once it is reached, the remaining entries are
                // dropped.
                if(index ==MAX_MEMBERS)
                    break;
                if (!member.equals(self) && (isAppend || !roomMemberList.contains(member))) {
                    members.add(member);
                    index++;
                }
            }

            Logger.log(TAG, "addMemberList size: " + members.size());
            this.room.setMembers(members);
            // Invite timeouts start only for the members actually handed to the room, not for the
            // whole input list.
            inviteTimer.scheduleTimeout(members);
        }
        memberController.onMembersUpdated(memberList);
    }

    public final void addMembers(List<Member> memberList) {
        addMemberList(memberList, false);
    }


    /**
     * Relays an incoming video-call invite to callListener as onMemberTimeoutEnd; it is dropped
     * when no listener is set.
     */
    public final void notifyPendingInvite(Member inviter, long sendTime) {
        if (callListener != null) {
            callListener.onMemberTimeoutEnd(inviter, sendTime);
        }
    }


    /**
     * Used for monitor invites. It relays to onMemberTimeoutStart and is dropped when no listener
     * is set.
     */
    public final void notifyPendingCancel(Member inviter, long sendTime) {
        if (callListener != null) {
            callListener.onMemberTimeoutStart(inviter, sendTime);
        }
    }


    /**
     * Also cancels any pending invite timeout for the member, and does nothing without a room.
     * Callers such as the RTC listener pass a Member built from a uid alone.
     */
    public final void removeMemberFromRoom(Member member) {
        if (this.room != null) {
            this.room.removeMember(member);
            inviteTimer.removeMemberFromTimers(member);
        }
    }

    /**
     * Tells the room the invite is declined before clearing it; without a room, nothing is sent.
     */
    public void rejectCall() {
        if (this.room != null) {
            this.room.rejectInvite();
            clearRoom("rejectCall");
        }
    }


    /**
     * Pushes both flags to the engine and, when someone is logged in, records them on self so
     * isMicDisabled and isCameraDisabled report them.
     */
    public final void applyMuteState(boolean isMute, boolean disableCamera) {
        RtcEngineProxy.getInstance().enableVideo2(!isMute);
        RtcEngineProxy.getInstance().muteLocalAudio(!disableCamera);
        if (self != null) {
            self.disableMico = isMute;
            self.disableCamera = disableCamera;
        }
    }


    /**
     * The flag is stored on self only when logged in, but the engine call is made regardless;
     * setCameraDisabled follows the same pattern.
     */
    public void setMicDisabled(boolean disable) {
        if (self != null) {
            self.disableMico = disable;
        }
        RtcEngineProxy.getInstance().enableAudio( disable);
    }


    public void setCameraDisabled(boolean disable) {
        if (self != null) {
            self.disableCamera = disable;
        }
        RtcEngineProxy.getInstance().muteLocalAudio(!disable);
    }


    /**
     * Forwards both layout values to the room; ignored without a room.
     */
    public void updateRoomLayout(int previousLayout, int newLayout) {
        if (this.room != null) {
            room.setMemberFlag(previousLayout, newLayout);
        }
    }


    /**
     * Any existing room is replaced without clearRoom. The session's id is channelId, and rtcToken
     * is handed to setRoomName, which joins. addMembers caps the list and excludes self
     * before appendMembers gets the full list.
     */
    public void startCall(String channelId, String rtcToken, List<Member> memberList) {
        Logger.log(TAG, "startCall: " + channelId);
        this.room = newRoom(RoomType.VIDEOCALL.getState(),channelId, new ArrayList<Member>());
        Logger.log(TAG, "join: ");
        this.room.setRoomName(rtcToken);
        addMembers(memberList);
        Logger.log(TAG, "onAddMembers: ");
        // Clears both state flags on self for a fresh call.
        applyMuteState(false, false);
        this.room.appendMembers(memberList);
    }

    /**
     * Like startCall but for one watched member. applyMuteState(true, true) sets both state flags
     * on self. Any existing room is replaced without clearRoom.
     */
    public void startMonitor(String channelId, String rtcToken, Member member) {
        this.room = newRoom(RoomType.MONITOR.getState(),channelId, new ArrayList<Member>());
        List<Member> memberList = new ArrayList<>();
        memberList.add(member);
        this.room.setRoomName(rtcToken);
        addMembers(memberList);
        applyMuteState(true, true);
        this.room.appendMembers(memberList);
    }


    /**
     * Acts only while a room is held. It re-adds the room's own members in append mode, so the
     * count starts at 0 and existing members are not filtered out. It then clears the flags on
     * self and cancels the pending monitor-invite timeout, so an accepted monitor session is not
     * dropped after a minute.
     */
    public void acceptCall(String rtcToken) {
        if (this.room != null) {
            Logger.log(TAG, "accept: " + this.room.getRoomId());
            this.room.setRoomName(rtcToken);
            addMemberList(this.room.getAllMembers(), true);
            applyMuteState(false, false);

            TaskScheduler.getInstance().removeCallbacks(homeMonitorTimeoutTask);
        }
    }


    /**
     * Goes straight to clearRoom, so the room is not told to reject or leave.
     */
    public void onAcceptTimeOut() {
        clearRoom("acceptTimeOut");
    }


    public void setCallListener(MemberTimeoutListener callListener) {
        this.callListener = callListener;
    }


    /**
     * Depends on init having created memberController.
     */
    public void setMemberListener(RoomListener memberListener) {
        this.memberController.setListener(memberListener);
    }


    public boolean isVideoCall() {
        return room != null && room instanceof VideoCallRoom;
    }


    public boolean isMonitor() {
        return room != null && room instanceof MonitorRoom;
    }


    /**
     * Each step runs whether or not a room exists. The room itself is not notified, so callers
     * that must reject or hang up do that first, as rejectCall and hangUp do.
     */
    public void clearRoom(String reason) {
        Logger.log(TAG, "clearRoom: " + reason);
        if (offlineWatcher != null) {
            offlineWatcher.stop();
        }
        this.room = null;
        if (inviteTimer != null) {
            inviteTimer.clearTimers();
        }
        TaskScheduler.getInstance().removeCallbacks(homeMonitorTimeoutTask);
    }

    /**
     * Any roomType other than the video-call state yields a MonitorRoom; either way a session
     * listener is bound to the new room. The room is returned, not stored in room.
     */
    public final RoomSession newRoom(int roomType, String roomId, List<Member> members) {
        RoomSession room;
        if (roomType == RoomType.VIDEOCALL.getState()) {
            room = new VideoCallRoom(roomId, self, members);
            room.setListener(new CallSessionListener(room));
        } else {
            room = new MonitorRoom(roomId, self, members);
            room.setListener(new MonitorSessionListener(room));
        }
        return room;
    }

    /**
     * Same type selection as newRoom, also recording the inviting member. The INVITE and
     * INVITE_MIDWAY handlers build candidate rooms with it before deciding whether to keep them.
     */
    public final RoomSession newRoomWithInviter(int roomType, String roomId, Member inviter, List<Member> members) {
        RoomSession room;
        if (roomType == RoomType.VIDEOCALL.getState()) {
            room = new VideoCallRoom(roomId, self, inviter, members);
            room.setListener(new CallSessionListener(room));
        } else {
            room = new MonitorRoom(roomId, self, inviter, members);
            room.setListener(new MonitorSessionListener(room));
        }
        return room;
    }


    /**
     * Adapts engine callbacks to room updates and memberController events; each callback runs
     * against whatever room is current when it fires.
     */
    public final ConnectionListener createRtcListener() {
        return new ConnectionListener () {

            @Override
            public void onSizeChanged(int width, int height) {
                // The first argument is treated as the uid that left and the second is passed on
                // as is. The member is dropped from the room and its invite timer before listeners
                // are told.
                Logger.log(TAG, "onUserOffline: " + width + ", reason:" + height);
                removeMemberFromRoom(new Member(width));
                memberController.onMemberOffline(width, height);
            }

            @Override
            public void onStateChanged(int uid, boolean disable) {
                memberController.onMicStateChanged(uid, disable);
            }

            @Override
            public void onFlagChanged(int uid, boolean disable) {
                memberController.onHandStateChanged(uid, disable);
            }

            @Override
            public void onError(int e) {
                Logger.log(TAG, "onError: " + e);
                memberController.onError(e);
            }

            @Override
            public void onConnected() {

            }

            @Override
            public void onProgress(int uid) {
                Logger.log(TAG, "onUserJoined: ");

                // Any exception raised while updating room state or timers is logged here instead
                // of escaping the engine callback, and the remaining steps are skipped.
                try {
                    if (room != null) {
                        // This is checked before setMemberOnline, so onFirstMemberJoined fires only
                        // when no online member was recorded before this join.
                        if (room.getOnlineMembers().isEmpty()) {
                            memberController.onFirstMemberJoined();
                        }
                        room.setMemberOnline(uid);
                    }

                    Logger.log(TAG, "onUserJoined: " + inviteTimer.containsMember(new Member(uid)));

                    // A member who has joined must no longer time out as an unanswered invite.
                    inviteTimer.removeMemberFromTimers(new Member(uid));

                    Logger.log(TAG, "onUserJoined: " + uid + "  " + memberController);

                    memberController.onMemberEntered(uid);
                } catch (Exception e) {
                    Logger.log(TAG, "onUserJoined: exception :" + e.getMessage());
                }
            }

            @Override
            public void onDisconnected() {
                memberController.onStopped();
            }

            // Marks the room as joined when one exists; memberController.onStarted is called
            // either way.
            @Override
            public void onMessage(String message, int extra) {
                Logger.log(TAG, "onJoinMeetingSuccess: ");
                if (room != null) {
                    room.joinRoom();
                }
                memberController.onStarted();
            }

            @Override
            public void onRectChanged(int uid, int width, int height, int elapsed) {

                Logger.log(TAG, "onFirstRemoteVideoFrame: ");
                memberController.onFirstRemoteVideoFrame(uid);
            }

            // Only items whose state is above 2 are reported, by uid. An empty input gives an
            // empty list, which is still passed on.
            @Override
            public void onListLoaded(List<DeviceItem> info) {
                List<Integer> memberIds = new ArrayList<>();
                for (DeviceItem uid : info) {
                    if (uid.state > 2)
                        memberIds.add(uid.uid);
                }
                memberController.onMemberIdsChanged(memberIds);

            }
        };
    }

    /**
     * Every case needs self to be set. All cases except INVITE, INVITE_MIDWAY and NO_AUTH act only
     * when the message's roomId matches the current room.
     */
    public final IMessageHandle<VideoCallMsg> createVideoCallHandler() {
        return new IMessageHandle<VideoCallMsg>() {
            @Override
            public void onHandle(int opt, VideoCallMsg message) {

                Logger.log(TAG, "onHandle: " + opt + " me:" + self);
                if (self == null) return;
                VideoCallOptType optType = VideoCallOptType.getType(opt);


                switch (optType) {
                    case INVITE:
                        Logger.log(TAG, "onHandle  INVITE: roomId " + message.roomId);
                        // A candidate room is built for every invite, even one that will be
                        // refused.
                        final RoomSession newCall = newRoomWithInviter(message.roomType, message.roomId,
                                message.sender, message.memberList);
                        if (room == null) {
                            room = newCall;
                            // Watches the inviter while the invite is pending; the offline
                            // callback clears the room if the inviter disappears before it leaves
                            // the CREATED state.
                            offlineWatcher.start(room);
                            if (message.roomType == RoomType.VIDEOCALL.getState()) {
                                notifyPendingInvite(message.sender, message.sendTime);
                            } else {
                                notifyPendingCancel(message.sender, message.sendTime);
                                // a monitor invite is dropped if it is not accepted within a minute
                                TaskScheduler.getInstance().removeCallbacks(homeMonitorTimeoutTask);
                                TaskScheduler.getInstance().postDelayed(homeMonitorTimeoutTask, 60 * 1000);
                            }
                        } else {
                            // Busy with another room: the candidate is left at once and the
                            // current room is unchanged.
                            newCall.leaveRoom();
                        }
                        break;


                    case INVITE_TIMEOUT:

                        if (room != null && room.getRoomId().equals(message.roomId)) {
                            Logger.log(TAG, "INVITE_TIMEOUT: " + message.memberList.size());

                            // While the room is still CREATED, only a timeout naming self matters,
                            // and it ends the invite. In any other state, the timed-out members
                            // are reported and then removed one by one.
                            if (room.getState() == RoomState.CREATED) {
                                if (message.memberList.contains(self)) {
                                    if (callListener != null) {
                                        if (room instanceof VideoCallRoom) {
                                            callListener.onTimeoutsCleared();
                                        } else {
                                            callListener.onTimeoutCancelled();
                                        }
                                    }
                                    clearRoom("timeOut");
                                }
                            } else {
                                memberController.appendMembers(message.memberList);
                                for (Member member : message.memberList) {
                                    removeMemberFromRoom(member);
                                }
                            }
                        }
                        break;

                    case ON_BUSY:

                        if (room != null && room.getRoomId().equals(message.roomId)) {
                            // The busy member is reported by uid and removed, which also cancels
                            // its invite timer.
                            memberController.onMemberBusy(message.sender.uid);
                            removeMemberFromRoom(message.sender);
                        }
                        break;
                    case NO_AUTH:

                        // Not checked against roomId: any NO_AUTH while a room exists reports
                        // onKicked and removes the sender.
                        if (room != null) {
                            memberController.onKicked();
                            removeMemberFromRoom(message.sender);
                        }
                        break;
                    case REJECT_CALL:

                        if (room != null && room.getRoomId().equals(message.roomId)) {
                            memberController.onMemberExited(message.sender.uid);
                            removeMemberFromRoom(message.sender);
                        }
                        break;
                    case HANGUP:

                        if (room != null && room.getRoomId().equals(message.roomId)) {
                            Logger.log(TAG, "HANGUP room state: " + room.getState().name());
                            // The sender is removed before the checks below, so the size test
                            // counts only the members left. In CREATED state the invite is
                            // cancelled and cleared. Otherwise a monitor session always reports
                            // onHangUp, while a video call does so only when getAllMembers has at
                            // most 1 entry: 2 left keeps the call, 1 ends it.
                            removeMemberFromRoom(message.sender);
                            if (room.getState() == RoomState.CREATED) {
                                if (callListener != null) {
                                    if (room instanceof VideoCallRoom) {
                                        callListener.onTimeoutsCleared();
                                    } else {
                                        callListener.onTimeoutCancelled();
                                    }
                                }
                                clearRoom("cancelCALL");
                            } else {
                                if (room instanceof MonitorRoom) {
                                    memberController.onHangUp(message.reason);
                                } else {
                                    Logger.log(TAG, "onHandle getRoomMember size: " + room.getAllMembers().size());
                                    if (room.getAllMembers().size() <= 1) {
                                        memberController.onHangUp(message.reason);
                                    }

                                }
                            }
                        } else {
                            Logger.log(TAG, "onHandle: HANGUP --- (mCurRoom != null):" + (room == null ? false : true));
                        }
                        break;

                    // Without a room, the candidate is adopted and announced as a video-call
                    // invite, without starting the offline watcher or the monitor timeout. For the
                    // same roomId its members are merged through addMembers; otherwise the
                    // candidate is left.
                    case INVITE_MIDWAY:
                        RoomSession tempRoom = newRoomWithInviter(message.roomType, message.roomId,
                                message.sender, message.memberList);
                        if (room == null) {
                            room = tempRoom;
                            notifyPendingInvite(message.sender, message.sendTime);
                        } else {
                            if (message.roomId.equals(room.getRoomId())) {
                                addMembers(message.memberList);
                            } else {
                                tempRoom.leaveRoom();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * The room handles expired invite timers only if one exists, but memberController hears about
     * them either way. The first entry's registerCode is logged only for a non-empty list.
     */
    public final MemberTimeoutTracker.TimeoutCallback createInviteTimeoutListener() {
        return new MemberTimeoutTracker.TimeoutCallback() {
            @Override
            public void onTimeout(List<Member> timeoutList) {
                if (room != null) {
                    if (timeoutList != null && !timeoutList.isEmpty()) {
                        Logger.log(TAG, "onTimeOut: " + timeoutList.get(0).registerCode);
                    }
                    room.onMembersTimeout(timeoutList);
                }
                memberController.appendMembers(timeoutList);
            }
        };
    }

    public RoomSession getCurrentRoom() {
        return room;
    }

    public final IMessageHandle<CallSettingMsg> createCallSettingHandler() {
        return new IMessageHandle<CallSettingMsg>() {
            @Override
            public void onHandle(int opt, CallSettingMsg message) {
                // Ignored while logged out. Only the DIMENSIONS option applies the message's width
                // and height as the engine's video resolution; other options are only logged.
                if (self == null) return;

                Logger.log(TAG, "CallSettingMsg: width:" + message.wight + " height:" + message.height);
                if (opt == CallSettingOptType.DIMENSIONS.getState()) {
                    RtcEngineProxy.getInstance().setVideoResolution(message.wight, message.height);
                }
            }
        };
    }

    /**
     * Creates the engine, the handlers, and the collaborators that the rest of the class
     * dereferences without null checks, so it must run before any other method.
     */
    public void init(Context context) {
        Logger.log(TAG, "init: ");
        this.context = context;
        initEngine(context);
        initMessageHandlers();
        this.offlineWatcher = createOfflineWatcher();
        this.inviteTimer =new MemberTimeoutTracker(this.context, createInviteTimeoutListener());
        this.memberController = new WeakRoomListener(context);
    }

    /**
     * The callback ends a still-CREATED invite when the inviter goes offline, choosing the
     * listener method by room kind as the HANGUP handler does. A room in any other state is left
     * alone. The checker stops itself after every offline report.
     */
    public final OfflineChecker createOfflineWatcher() {
        final OfflineChecker checker = new OfflineChecker();
        checker.setCallback(new OfflineChecker.OfflineCallback() {
            @Override
            public void onOffline() {
                if (room != null) {
                    if (room.getState() == RoomState.CREATED) {
                        if (callListener != null) {
                            if (room instanceof VideoCallRoom) {
                                callListener.onTimeoutsCleared();
                            } else {
                                callListener.onTimeoutCancelled();
                            }
                        }
                        clearRoom("inviter offline");
                    }
                }
                checker.stop();
            }
        });
        return checker;
    }

    /**
     * Tells the room to hang up with exitCode, then tears down; does nothing without a room.
     */
    public void hangUp(int exitCode) {
        Logger.log(TAG, "hangUp: " + room);
        if (room != null) {
            room.hangUp(exitCode);
            inviteTimer.clearTimers();
            TaskScheduler.getInstance().removeCallbacks(homeMonitorTimeoutTask);
            clearRoom("hangUp");
        }
    }

    /**
     * The INVITE handler posts this with a 60-second delay for monitor invites; acceptCall, hangUp
     * and clearRoom remove it. When it runs, it drops the room reference only if the current room
     * is a monitor room, so a video-call room stays in place.
     */
    public Runnable homeMonitorTimeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.log(TAG, "homeMonitorTimeout: " + room);
            if (room != null && room instanceof MonitorRoom) {
                room = null;
            }
        }
    };

}
