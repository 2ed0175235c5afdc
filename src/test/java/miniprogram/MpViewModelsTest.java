package miniprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.selsarix.network.coroutines.data.MpData;
import com.selsarix.network.data.account.SelsarixUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import loopback.LoopbackServer;
import loopback.MiniprogramRoutes;
import user.UserManager;

/** The mini-program home (MP-7) and search (MP-8) data, fetched from the mini-program server. */
@RunWith(RobolectricTestRunner.class)
public class MpViewModelsTest {
    private LoopbackServer server;
    private final String token = "mpTok" + System.nanoTime();

    @Before
    public void setUp() {
        server = LoopbackServer.start();
        SelsarixUserInfo user = new SelsarixUserInfo();
        user.open_id = "mpUser";
        user.access_token = token;
        UserManager.getInstance().saveUserInfo(user);
        MiniprogramRoutes.publish(server, 9101, "weather", "天气小助手", "查看今天的天气", "1.0.0", "1");
        MiniprogramRoutes.publish(server, 9102, "tvguide", "电视节目单", "今晚看什么", "1.2.0", "2");
    }

    @After
    public void tearDown() {
        UserManager.getInstance().clear();
    }

    private static <T> T await(LiveData<T> data) {
        long end = System.currentTimeMillis() + 10_000;
        while (data.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer from the server", data.getValue());
        return data.getValue();
    }

    @Test
    public void homeListsTheUsersRecentUsesFirstThenTheRecommended() {
        MiniprogramRoutes.userLists(server, token).recent.add(9102L);

        List<MpHomeViewModel.HomeMpData> home = await(new MpHomeViewModel().getHomeList());

        assertEquals(MpHomeViewModel.recentTitle, home.get(0).getTitle());
        assertEquals(1, home.get(0).getList().size());
        assertEquals("tvguide", home.get(0).getList().get(0).getCode());
        assertEquals(MpHomeViewModel.recommendTitle, home.get(1).getTitle());
        assertEquals(true, home.get(1).getList().size() >= 2);
    }

    @Test
    public void searchFindsByNameOrIntro() {
        List<MpData> found = await(new MpSearchViewModel().searchMiniProgram("天气", null));
        assertEquals(1, found.size());
        assertEquals(9101L, found.get(0).getId());
    }
}
