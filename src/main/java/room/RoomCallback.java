package room;

import com.selsarix.videocall.roomcontrol.member.Member;

import java.util.List;

/** What a room asks of the outside when its state changes: media and signalling. */
public interface RoomCallback {
    /** The room has its RTC token: join the media channel. */
    void onJoin(String channelId, String token);

    /** Invite members (midway: the call is already running). */
    void onInvite(List<Member> members, boolean midway);

    /** This device is busy: tell the inviter of an unwanted room. */
    void onBusy(Member inviter);

    /** The call was refused here: tell the inviter. */
    void onReject(Member inviter);

    /** Members who did not answer in time. */
    void onTimeout(List<Member> members);

    /** The call ends here: tell the others and leave the media channel. */
    void onHangUp(List<Member> members, int reason);
}
