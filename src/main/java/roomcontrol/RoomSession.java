/*
 * Declares the operations on a call room: joining and leaving, member lists and online state,
 * owner and self, room id and name, and its RoomState lifecycle, along with hang-up and
 * invite-timeout handling.
 */
package roomcontrol;

import com.selsarix.videocall.roomcontrol.member.Member;

import java.util.List;

import room.RoomCallback;

public interface RoomSession {
    void joinRoom();

    void leaveRoom();

    void mergeMembers(List<Member> memberList);

    Member getOwner();

    String getRoomId();

    Member getSelf();

    void appendMembers(List<Member> memberList);

    Member getMemberAt(int index);

    void addMember(Member newMember);

    void removeMember(Member rmMember);

    void setMembers(List<Member> memberList);

    void setRoomId(String roomId);

    void setRoomName(String roomName);

    void setMemberOnline(int uid);

    void setMemberFlag(int uid, int flag);

    void setListener(RoomCallback listener);

    List<Member> getOnlineMembers();

    void setMaxMembers(int maxMembers);

    void rejectInvite();

    List<Member> getAllMembers();

    RoomState getState();

    void refreshMembers(List<Member> members);

    void destroy();

    /** Ends the call here with a HangupReason value. */
    void hangUp(int reason);

    /** These invited members did not answer in time. */
    void onMembersTimeout(List<Member> members);

    /**
     * Alias of getAllMembers.
     */
    default List<Member> getMembers() {
        return getAllMembers();
    }

    /**
     * Both channel getters return the room id, so channel id and name are equal unless an
     * implementation overrides them.
     */
    default String getChannelId() {
        return getRoomId();
    }

    default String getChannelName() {
        return getRoomId();
    }
}
