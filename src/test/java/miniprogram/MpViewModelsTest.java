package miniprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.lifecycle.LiveData;

import com.selsarix.network.coroutines.data.MpData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import loopback.MpServerRule;

/** The mini-program home and search data, fetched from the mini-program server. */
@RunWith(RobolectricTestRunner.class)
public class MpViewModelsTest {
    @Rule
    public final MpServerRule mp = new MpServerRule();

    @Before
    public void setUp() {
        mp.publish(9101, "barometer", "晴雨表", "查看今天的晴雨");
        mp.publish(9102, "tvguide", "电视节目单", "今晚看什么", "1.2.0");
    }

    private <T> T await(LiveData<T> data) {
        mp.idleUntil(() -> data.getValue() != null);
        assertNotNull("no answer from the server", data.getValue());
        return data.getValue();
    }

    @Test
    public void homeListsTheUsersRecentUsesFirstThenTheRecommended() {
        mp.userLists().recent.add(9102L);

        List<MpHomeViewModel.HomeMpData> home = await(new MpHomeViewModel().getHomeList());

        assertEquals(MpHomeViewModel.recentTitle, home.get(0).getTitle());
        assertEquals(1, home.get(0).getList().size());
        assertEquals("tvguide", home.get(0).getList().get(0).getCode());
        assertEquals(MpHomeViewModel.recommendTitle, home.get(1).getTitle());
        assertEquals(true, home.get(1).getList().size() >= 2);
    }

    @Test
    public void searchFindsByNameOrIntro() {
        List<MpData> found = await(new MpSearchViewModel().searchMiniProgram("晴雨", null));
        assertEquals(1, found.size());
        assertEquals(9101L, found.get(0).getId());
    }
}
