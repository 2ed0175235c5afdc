package roomcontrol;

import com.selsarix.videocall.roomcontrol.member.Member;

import java.util.List;

/**
 * Room events for the UI. WeakRoomListener forwards them through a weak reference.
 */
public interface RoomListener {
    void onStarted();

    default void onStopped() {
    }

    void onConnected();

    void onMicStateChanged(int uid, boolean muted);

    void onMemberEntered(int uid);

    void onMemberExited(int uid);

    void onMemberBusy(int uid);

    void onMemberIdsChanged(List<Integer> memberIds);

    void onKicked();

    void onMemberAdded(Member member);

    void onMembersUpdated(List<Member> members);

    void onMemberRemoved(Member memberRemoved);

    void onHandStateChanged(int uid,boolean state);

    void onOnlineMembersChanged(List<Member> editMembers);

    void onFirstRemoteVideoFrame(int uid);

    void onError(int code);

    void onMemberOffline(int uid, int reason);

    /** The first member answered: the call is connected. */
    void onCallSuccess();

    /** These invited members did not answer in time. */
    default void appendMembers(List<Member> members) {
    }

    /** The other side ended the call (a HangupReason value). */
    default void onHangUp(int reason) {
    }
}
