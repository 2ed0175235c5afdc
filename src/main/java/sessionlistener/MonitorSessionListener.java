package sessionlistener;

import com.selsarix.videocall.message.videocall.RoomType;

import roomcontrol.RoomSession;

/** The same signalling for a home-care room (messages carry RoomType.MONITOR). */
public class MonitorSessionListener extends CallSessionListener {
    public MonitorSessionListener(RoomSession room) {
        super(room, RoomType.MONITOR);
    }
}
