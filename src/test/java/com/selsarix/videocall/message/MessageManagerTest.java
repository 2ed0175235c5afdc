package com.selsarix.videocall.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selsarix.videocall.message.friend.FriendOptMsg;
import com.selsarix.videocall.message.friend.FriendOptType;
import com.selsarix.videocall.rtm.service.NotificationService;
import com.selsarix.videocall.rtm.service.RtmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.videocall.rtm.RtmManager;
import listener.InitCallback;
import videocall.rtm.impl.AgoraRtmService;

/** The message bus over the RTM facade, the bound RtmService and the cloud client. */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginThenSendAndReceiveTypedMessages() {
        Application app = ApplicationProvider.getApplicationContext();
        RtmService service = Robolectric.setupService(RtmService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RtmService.class), service.onBind(new Intent()));

        List<String> initResults = new ArrayList<>();
        MessageManager.instance().init(app, () -> {
            LocalInfo info = new LocalInfo();
            info.openId = "yxPhone";
            info.registerCode = "80001";
            return info;
        }, null, false, new InitCallback() {
            @Override
            public void success() {
                initResults.add("ok");
            }

            @Override
            public void fail(String account, String reason, int status) {
                initResults.add("fail " + reason);
            }
        });
        idle();
        MessageManager.instance().login("yxPhone", "rtm-token");
        idle();
        // Earlier app starts in this test process may have added init listeners that also report here.
        assertEquals(List.of("ok"), initResults.stream().distinct().collect(java.util.stream.Collectors.toList()));
        assertEquals(2, RtmManager.getInstance().getStatus());
        // once logged in, the service keeps the process in the foreground
        List<String> started = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(NotificationService.class.getName()));

        // a TV on the same cloud
        AgoraRtmService tv = new AgoraRtmService(app);
        List<String> tvInbox = new ArrayList<>();
        tv.registerMessageListener((message, time) -> tvInbox.add(message));
        tv.login("yxTv", "tv-token");
        idle();

        MessageManager.instance().sendMessage("yxTv", new FriendOptMsg(FriendOptType.REQUEST));
        idle();
        assertEquals(1, tvInbox.size());
        FriendOptMsg got = new Gson().fromJson(tvInbox.get(0), FriendOptMsg.class);
        assertEquals("FriendOptMsg", got.name);
        assertEquals(FriendOptType.REQUEST.getState(), got.optType);
        assertEquals("80001", got.localInfo.registerCode);

        // typed dispatch: only the handler of the message's class gets it (a type the app itself
        // registers no handler for, since a second handler of a registered type is ignored)
        List<Integer> handled = new ArrayList<>();
        PingMsg handler = new PingMsg();
        handler.setMessageHandle((opt, msg) -> handled.add(opt));
        MessageManager.instance().addMessageHandler(handler);
        PingMsg reply = new PingMsg();
        reply.optType = FriendOptType.VERIFY.getState();
        reply.localInfo = new LocalInfo();
        reply.name = "PingMsg";
        tv.sendPeerMessage("yxPhone", new Gson().toJson(reply));
        tv.sendPeerMessage("yxPhone", "{\"name\":\"CameraLiftMsg\",\"optType\":1,\"localInfo\":{}}");
        idle();
        assertEquals(List.of(FriendOptType.VERIFY.getState()), handled);
    }

    @Test
    public void messageWithoutLocalInfoReachesItsHandlerWhileStatusIsWatched() {
        List<Integer> handled = new ArrayList<>();
        BareMsg handler = new BareMsg();
        handler.setMessageHandle((opt, msg) -> handled.add(opt));
        MessageManager.instance().addMessageHandler(handler);
        MessageManager.instance().setMessageStatusListener(new IMessageStatusListener() {
            public void onMessageSend(String token, String msg) { }
            public void onMessageReceive(String token, String msg) { }
        });
        MessageManager.instance().onReceiveMessage("{\"name\":\"BareMsg\",\"optType\":3}", 1L);
        MessageManager.instance().setMessageStatusListener(null);
        assertEquals(List.of(3), handled);
    }

    public static class PingMsg extends BaseMessage {
    }

    public static class BareMsg extends BaseMessage {
    }
}
