package rooms;

import com.selsarix.videocall.roomcontrol.member.Member;

import java.util.List;

/** Home care: this device watches one TV's camera. */
public class MonitorRoom extends BaseRoom {
    public MonitorRoom(String roomId, Member self, List<Member> members) {
        super(roomId, self, members);
    }

    public MonitorRoom(String roomId, Member self, Member inviter, List<Member> members) {
        super(roomId, self, inviter, members);
    }
}
