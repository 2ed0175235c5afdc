package rooms;

import com.selsarix.videocall.roomcontrol.member.Member;

import java.util.List;

/** A video call between this device and up to six members. */
public class VideoCallRoom extends BaseRoom {
    public VideoCallRoom(String roomId, Member self, List<Member> members) {
        super(roomId, self, members);
    }

    public VideoCallRoom(String roomId, Member self, Member inviter, List<Member> members) {
        super(roomId, self, inviter, members);
    }
}
