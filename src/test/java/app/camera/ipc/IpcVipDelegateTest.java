package app.camera.ipc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import loopback.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class IpcVipDelegateTest {

    @BeforeClass
    public static void startServer() {
        LoopbackServer.start();
    }

    private static List<Boolean> await(List<Boolean> results) throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void giftedRightIsClaimedOnceAndThenHeld() throws Exception {
        IpcVipDelegate delegate = new IpcVipDelegate();
        String openId = "open-" + System.nanoTime();
        List<Boolean> before = new ArrayList<>();
        delegate.queryVip(openId, before::add);
        assertEquals(List.of(false), await(before));

        List<Boolean> claim = new ArrayList<>();
        delegate.receiveRight(openId, claim::add);
        assertEquals(List.of(true), await(claim));

        List<Boolean> after = new ArrayList<>();
        delegate.queryVip(openId, after::add);
        assertEquals(List.of(true), await(after));

        List<Boolean> again = new ArrayList<>();
        delegate.receiveRight(openId, again::add);
        assertEquals(List.of(false), await(again));
    }

    @Test
    public void endTimeIsCutToTheDate() throws Exception {
        IpcVipDelegate delegate = new IpcVipDelegate();
        String openId = "open-" + System.nanoTime();
        List<String> ends = new ArrayList<>();
        delegate.receiveGivingRight(openId, new IpcVipDelegate.ReceiveCallback() {
            @Override
            public void onSuccess(String time) {
                ends.add(time);
            }

            @Override
            public void onFailure(Exception e) {
                ends.add("failed " + e.getMessage());
            }
        });
        for (int i = 0; i < 200 && ends.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ends.size());
        assertEquals(java.time.LocalDate.now().plusDays(30).toString(), ends.get(0));
    }

    @Test
    public void unknownUserQueryFailsWithServerMessage() throws Exception {
        List<String> out = new ArrayList<>();
        new IpcVipDelegate().queryGivingRight("", new IpcVipDelegate.VipQueryCallback() {
            @Override
            public void onFailure(Exception e) {
                out.add("fail:" + e.getMessage());
            }

            @Override
            public void onSuccess(String time) {
                out.add("ok");
            }

            @Override
            public void onNotVip() {
                out.add("not vip");
            }
        });
        for (int i = 0; i < 200 && out.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("fail:cOpenId missing"), out);
    }
}
