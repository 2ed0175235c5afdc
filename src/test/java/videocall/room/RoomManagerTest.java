package videocall.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selsarix.videocall.message.LocalInfo;
import com.selsarix.videocall.message.MessageManager;
import com.selsarix.videocall.message.videocall.RoomType;
import com.selsarix.videocall.message.videocall.VideoCallMsg;
import com.selsarix.videocall.message.videocall.VideoCallOptType;
import com.selsarix.videocall.roomcontrol.member.Member;
import com.selsarix.videocall.rtm.service.RtmService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.rtc.AgoraRtcManager;
import device.callback.EmptyConnectionListener;
import roomcontrol.MemberTimeoutListener;
import roomcontrol.RoomListener;
import roomcontrol.RoomState;
import videocall.rtm.impl.AgoraRtmService;

/** Call signalling and room state between this phone and a TV on the same RTM/RTC cloud. */
@RunWith(RobolectricTestRunner.class)
public class RoomManagerTest {
    private Application app;
    private final List<String> events = new ArrayList<>();
    private final List<VideoCallMsg> tvInbox = new ArrayList<>();
    private AgoraRtmService tvRtm;
    private Member phone;
    private Member tv;
    private RoomListener listener;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Member member(int uid, String openId) {
        Member m = new Member(uid);
        m.openId = openId;
        m.registerCode = "8000" + uid;
        m.registerType = "tv";
        return m;
    }

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        RtmService service = Robolectric.setupService(RtmService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RtmService.class), service.onBind(new Intent()));
        long n = System.nanoTime() % 100000;
        phone = member((int) n * 2 + 1, "yxPhone" + n);
        tv = member((int) n * 2 + 2, "yxTv" + n);
        MessageManager.instance().init(app, () -> {
            LocalInfo info = new LocalInfo();
            info.openId = phone.openId;
            return info;
        }, null, false);
        idle();
        MessageManager.instance().login(phone.openId, "token");
        idle();

        RoomManager.getInstance().init(app);
        RoomManager.getInstance().clearRoom("test");
        RoomManager.getInstance().login(phone);
        listener = recorder();
        RoomManager.getInstance().setMemberListener(listener);
        RoomManager.getInstance().setCallListener(new MemberTimeoutListener() {
            @Override
            public void onMemberTimeoutStart(Member member, long t) {
                events.add("monitorInvite " + member.uid);
            }

            @Override
            public void onTimeoutsCleared() {
                events.add("cleared");
            }

            @Override
            public void onTimeoutCancelled() {
                events.add("cancelled");
            }

            @Override
            public void onMemberTimeoutEnd(Member member, long t) {
                events.add("invite " + member.uid);
            }
        });
        idle();

        tvRtm = new AgoraRtmService(app);
        tvRtm.registerMessageListener((message, time) -> tvInbox.add(new Gson().fromJson(message, VideoCallMsg.class)));
        tvRtm.login(tv.openId, "tv-token");
        idle();
    }

    /** A RoomListener that writes each event's name (and first argument) into events. */
    private RoomListener recorder() {
        InvocationHandler h = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            events.add(method.getName() + (args == null || args.length == 0 ? "" : " " + args[0]));
            return null;
        };
        return (RoomListener) Proxy.newProxyInstance(RoomListener.class.getClassLoader(), new Class[]{RoomListener.class}, h);
    }

    private void tvSends(VideoCallOptType type, String roomId, int roomType) {
        VideoCallMsg msg = new VideoCallMsg();
        msg.name = "VideoCallMsg";
        msg.optType = type.getState();
        msg.sender = tv;
        msg.roomId = roomId;
        msg.roomType = roomType;
        msg.memberList = new ArrayList<>(List.of(tv, phone));
        msg.localInfo = new LocalInfo();
        tvRtm.sendPeerMessage(phone.openId, new Gson().toJson(msg));
        idle();
    }

    @Test
    public void placeCall_tvAnswersThenHangsUp() {
        RoomManager.getInstance().startCall("chan-1", "rtc-token", new ArrayList<>(List.of(tv)));
        idle();
        assertEquals(1, tvInbox.size());
        assertEquals(VideoCallOptType.INVITE.getState(), tvInbox.get(0).optType);
        assertEquals("chan-1", tvInbox.get(0).roomId);
        assertEquals(RoomType.VIDEOCALL.getState(), tvInbox.get(0).roomType);

        AgoraRtcManager tvRtc = new AgoraRtcManager(app);
        tvRtc.setRemoteVideoConfig(new EmptyConnectionListener());
        tvRtc.joinChannelWithOptions(tvInbox.get(0).roomId, tv.uid, "tv-rtc-token", null);
        idle();
        assertTrue(events.toString(), events.contains("onCallSuccess"));
        assertTrue(events.contains("onMemberEntered " + tv.uid));
        assertEquals(RoomState.JOINED, RoomManager.getInstance().getCurrentRoom().getState());

        tvSends(VideoCallOptType.HANGUP, "chan-1", RoomType.VIDEOCALL.getState());
        assertTrue(events.toString(), events.contains("onHangUp 0"));

        RoomManager.getInstance().hangUp(0);
        assertNull(RoomManager.getInstance().getCurrentRoom());
    }

    @Test
    public void incomingInvite_ringsOnce_busyForASecondRoom_cancelledByTheCaller() {
        tvSends(VideoCallOptType.INVITE, "room-a", RoomType.VIDEOCALL.getState());
        assertEquals(List.of("invite " + tv.uid), events);
        assertEquals("room-a", RoomManager.getInstance().getCurrentRoom().getRoomId());

        tvSends(VideoCallOptType.INVITE, "room-b", RoomType.VIDEOCALL.getState());
        assertEquals(VideoCallOptType.ON_BUSY.getState(), tvInbox.get(tvInbox.size() - 1).optType);
        assertEquals("room-a", RoomManager.getInstance().getCurrentRoom().getRoomId());

        tvSends(VideoCallOptType.HANGUP, "room-a", RoomType.VIDEOCALL.getState());
        assertTrue(events.contains("cleared"));
        assertNull(RoomManager.getInstance().getCurrentRoom());
    }

    @Test
    public void rejectingAnInvite_tellsTheCaller() {
        tvSends(VideoCallOptType.INVITE, "room-r", RoomType.VIDEOCALL.getState());
        RoomManager.getInstance().rejectCall();
        idle();
        VideoCallMsg last = tvInbox.get(tvInbox.size() - 1);
        assertEquals(VideoCallOptType.REJECT_CALL.getState(), last.optType);
        assertEquals(phone.uid, last.sender.uid);
        assertNull(RoomManager.getInstance().getCurrentRoom());
    }

    @Test
    public void calleeRefusing_endsTheCallersScreen() {
        RoomManager.getInstance().startCall("chan-2", "rtc-token", new ArrayList<>(List.of(tv)));
        idle();
        tvSends(VideoCallOptType.REJECT_CALL, "chan-2", RoomType.VIDEOCALL.getState());
        assertTrue(events.toString(), events.contains("onMemberExited " + tv.uid));
        assertTrue(RoomManager.getInstance().getCurrentRoom().getAllMembers().size() == 1);
        RoomManager.getInstance().hangUp(0);
    }
}
