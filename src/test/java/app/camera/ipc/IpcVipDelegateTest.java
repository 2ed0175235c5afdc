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
}
