package sessionlistener;

import com.selsarix.videocall.message.MessageManager;
import com.selsarix.videocall.message.videocall.RoomType;
import com.selsarix.videocall.message.videocall.VideoCallMsg;
import com.selsarix.videocall.message.videocall.VideoCallOptType;
import com.selsarix.videocall.roomcontrol.member.Member;

import java.util.ArrayList;
import java.util.List;

import room.RoomCallback;
import roomcontrol.RoomSession;
import videocall.rtc.RtcEngineProxy;

/** Carries out a video-call room's changes: RTC join/leave and VideoCallMsg signalling over RTM. */
public class CallSessionListener implements RoomCallback {
    public final RoomSession room;
    public final RoomType roomType;

    public CallSessionListener(RoomSession room) {
        this(room, RoomType.VIDEOCALL);
    }

    protected CallSessionListener(RoomSession room, RoomType roomType) {
        this.room = room;
        this.roomType = roomType;
    }

    @Override
    public void onJoin(String channelId, String token) {
        Member self = room.getSelf();
        RtcEngineProxy.getInstance().joinChannelWithOptions(channelId, self == null ? 0 : self.uid, token, null);
    }

    @Override
    public void onInvite(List<Member> members, boolean midway) {
        VideoCallOptType type = midway ? VideoCallOptType.INVITE_MIDWAY : VideoCallOptType.INVITE;
        for (Member m : members) send(m, type, 0);
    }

    @Override
    public void onBusy(Member inviter) {
        send(inviter, VideoCallOptType.ON_BUSY, 0);
    }

    @Override
    public void onReject(Member inviter) {
        send(inviter, VideoCallOptType.REJECT_CALL, 0);
    }

    @Override
    public void onTimeout(List<Member> members) {
        VideoCallMsg msg = message(VideoCallOptType.INVITE_TIMEOUT, 0);
        msg.memberList = new ArrayList<>(members);
        for (Member m : members) {
            if (m != null && m.openId != null) MessageManager.instance().sendMessage(m.openId, msg);
        }
    }

    @Override
    public void onHangUp(List<Member> members, int reason) {
        for (Member m : members) send(m, VideoCallOptType.HANGUP, reason);
        RtcEngineProxy.getInstance().stopCall();
    }

    private void send(Member to, VideoCallOptType type, int reason) {
        if (to == null || to.openId == null) return;
        MessageManager.instance().sendMessage(to.openId, message(type, reason));
    }

    private VideoCallMsg message(VideoCallOptType type, int reason) {
        VideoCallMsg msg = new VideoCallMsg();
        msg.optType = type.getState();
        msg.sender = room.getSelf();
        msg.memberList = new ArrayList<>(room.getAllMembers());
        msg.roomId = room.getRoomId();
        msg.roomType = roomType.getState();
        msg.reason = reason;
        return msg;
    }
}
