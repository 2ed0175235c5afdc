package rooms;

import com.selsarix.videocall.roomcontrol.member.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import room.RoomCallback;
import roomcontrol.RoomSession;
import roomcontrol.RoomState;

/** A call room: its members (this device first), who is online in the media channel, and its state. */
public abstract class BaseRoom implements RoomSession {
    public String roomId;
    public String roomName;
    public final Member self;
    public final Member owner;
    public final List<Member> members = new CopyOnWriteArrayList<>();
    public final List<Member> onlineMembers = new CopyOnWriteArrayList<>();
    public RoomState state = RoomState.CREATED;
    public RoomCallback listener;
    public int maxMembers = 6;

    /** A room this device starts: it owns it. */
    protected BaseRoom(String roomId, Member self, List<Member> members) {
        this(roomId, self, self, members);
    }

    /** A room another member invited this device to. */
    protected BaseRoom(String roomId, Member self, Member owner, List<Member> members) {
        this.roomId = roomId;
        this.self = self;
        this.owner = owner;
        if (self != null) this.members.add(self);
        if (members != null) setMembers(members);
    }

    @Override
    public void joinRoom() {
        state = RoomState.JOINED;
    }

    @Override
    public void leaveRoom() {
        state = RoomState.DESTROY;
        if (listener != null) listener.onBusy(owner);
    }

    @Override
    public void mergeMembers(List<Member> memberList) {
        for (Member m : memberList) addMember(m);
    }

    @Override
    public Member getOwner() {
        return owner;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public Member getSelf() {
        return self;
    }

    @Override
    public void appendMembers(List<Member> memberList) {
        List<Member> invited = new ArrayList<>(memberList);
        invited.remove(self);
        if (listener != null && !invited.isEmpty()) {
            listener.onInvite(invited, state == RoomState.JOINED);
        }
    }

    @Override
    public Member getMemberAt(int index) {
        return index >= 0 && index < members.size() ? members.get(index) : null;
    }

    @Override
    public void addMember(Member newMember) {
        if (newMember != null && !members.contains(newMember) && members.size() < maxMembers) {
            members.add(newMember);
        }
    }

    @Override
    public void removeMember(Member rmMember) {
        members.remove(rmMember);
        onlineMembers.remove(rmMember);
    }

    @Override
    public void setMembers(List<Member> memberList) {
        for (Member m : memberList) addMember(m);
    }

    @Override
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /** The RTC token for this room: with it the room joins the media channel. */
    @Override
    public void setRoomName(String roomName) {
        this.roomName = roomName;
        if (listener != null) listener.onJoin(roomId, roomName);
    }

    /** A member (by RTC uid) came into the media channel. */
    @Override
    public void setMemberOnline(int uid) {
        for (Member m : members) {
            if (m.uid == uid && !onlineMembers.contains(m)) onlineMembers.add(m);
        }
    }

    @Override
    public void setMemberFlag(int uid, int flag) {
    }

    @Override
    public void setListener(RoomCallback listener) {
        this.listener = listener;
    }

    @Override
    public List<Member> getOnlineMembers() {
        return onlineMembers;
    }

    @Override
    public void setMaxMembers(int maxMembers) {
        this.maxMembers = maxMembers;
    }

    /** Refuses the invitation. */
    @Override
    public void rejectInvite() {
        state = RoomState.DESTROY;
        if (listener != null) listener.onReject(owner);
    }

    @Override
    public List<Member> getAllMembers() {
        return members;
    }

    @Override
    public RoomState getState() {
        return state;
    }

    @Override
    public void refreshMembers(List<Member> memberList) {
        members.removeIf(m -> !m.equals(self) && !memberList.contains(m));
        setMembers(memberList);
    }

    @Override
    public void hangUp(int reason) {
        List<Member> others = new ArrayList<>(members);
        others.remove(self);
        if (owner != null && !owner.equals(self) && !others.contains(owner)) others.add(owner);
        state = RoomState.DESTROY;
        if (listener != null) listener.onHangUp(others, reason);
    }

    @Override
    public void onMembersTimeout(List<Member> timeoutMembers) {
        if (timeoutMembers == null) return;
        for (Member m : timeoutMembers) removeMember(m);
        if (listener != null) listener.onTimeout(new ArrayList<>(timeoutMembers));
    }

    @Override
    public void destroy() {
        state = RoomState.DESTROY;
        members.clear();
        onlineMembers.clear();
    }
}
