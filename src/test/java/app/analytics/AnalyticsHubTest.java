package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import com.selsarix.network.data.account.AccountLoginInfo;
import com.selsarix.network.data.account.SelsarixUserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.account.TestLogin;
import app.common.AccountManager;
import app.common.PrivacyManager;
import remote.RemoteTestLink;
import app.info.ConfigHolder;
import app.info.DeviceInfo;
import loopback.LoopbackServer;
import user.UserManager;
import user.session.UserSessionManager;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHubTest {

    @Before
    public void setUp() {
        AnalyticsHub.umengTracker = null;
        AnalyticsHub.sensorsTracker = null;
        // as DeviceManager.saveCurrentDevice hands over the connected TV
        ConfigHolder.setDeviceInfo(DeviceInfo.DeviceInfoBuilder.create()
                .setModel("tv-1").setBrand("Living room").setOsVersion("aa:bb")
                .setScreenSize("M55").setLanguage("chip9").setTimezone("9.1").build());
    }

    private static JSONObject lastSensorsEvent() {
        List<JSONObject> queued = SensorsDataAPI.sharedInstance().getQueuedEvents();
        return queued.isEmpty() ? null : queued.get(queued.size() - 1);
    }

    private static MobclickAgent.Event awaitUmeng(String id) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<MobclickAgent.Event> events = MobclickAgent.getEvents();
            for (int j = events.size() - 1; j >= 0; j--) {
                if (events.get(j).id.equals(id)) return events.get(j);
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void linkageGoesToBothTrackersWithDeviceFieldsOnlyAfterInit() throws Exception {
        int queued = SensorsDataAPI.sharedInstance().getQueuedEvents().size();
        LinkageTracker.reportLinkage(LinkageTracker.LINKAGE_WAY_VOICE);
        assertEquals(queued, SensorsDataAPI.sharedInstance().getQueuedEvents().size());

        AnalyticsHub.init(ApplicationProvider.<Context>getApplicationContext());
        LinkageTracker.reportLinkage(LinkageTracker.LINKAGE_WAY_VOICE);

        JSONObject event = lastSensorsEvent();
        assertEquals(EventNames.LINKAGE_DIVERSION, event.getString("event"));
        JSONObject props = event.getJSONObject("properties");
        assertEquals("语音", props.getString("linkage_way"));
        assertEquals("tv-1", props.getString("device_id"));
        assertEquals("Living room", props.getString("device_name"));
        assertEquals("M55", props.getString("tv_model"));
        assertEquals("aa:bb", props.getString("MAC"));
        assertEquals("DemoApp-Android", props.getString("AppName"));

        MobclickAgent.Event umeng = awaitUmeng(EventNames.LINKAGE_DIVERSION);
        assertEquals("语音", umeng.attributes.get("linkage_way"));
        assertFalse(umeng.attributes.containsKey("device_id"));
    }

    @Test
    public void connectEndReportsResultAndFailReasonOnlyOnFailure() throws Exception {
        AnalyticsHub.init(ApplicationProvider.<Context>getApplicationContext());

        ConnectTracker.onConnectStart("r1", false);
        SystemClock.sleep(2500);
        ConnectTracker.onConnectEnd("r1", "fail", "timeout");
        JSONObject props = lastSensorsEvent().getJSONObject("properties");
        assertEquals(EventNames.AUTO_CONNECT, lastSensorsEvent().getString("event"));
        assertEquals("timeout", props.getString("fail_reason"));
        assertEquals("2", props.getString("duration"));
        assertEquals("r1", props.getString("remote_id"));

        ConnectTracker.onConnectStart("r2", true);
        ConnectTracker.onConnectEnd("r2", "success", "ignored");
        assertEquals(EventNames.CONNECT, lastSensorsEvent().getString("event"));
        assertFalse(lastSensorsEvent().getJSONObject("properties").has("fail_reason"));

        // an interrupted connection is dropped without a report
        int before = SensorsDataAPI.sharedInstance().getQueuedEvents().size();
        ConnectTracker.onConnectStart("r3", true);
        ConnectTracker.onConnectInterrupt("r3");
        ConnectTracker.onConnectEnd("r3", "success", null);
        assertEquals(before, SensorsDataAPI.sharedInstance().getQueuedEvents().size());
        assertTrue(ConnectTracker.connections.isEmpty());
    }

    private static String signIn(LoopbackServer server, String mobile) throws InterruptedException {
        AccountLoginInfo login = TestLogin.login(server, mobile);
        SelsarixUserInfo user = new SelsarixUserInfo();
        user.open_id = login.open_id;
        UserSessionManager.INSTANCE.saveLoginState(user, login.access_token); // as the login page does
        return login.open_id;
    }

    /** After a sign-out, the events carry the id of the user who signed in next. */
    @Test
    public void eventsCarryTheUserSignedInAfterASignOut() throws Exception {
        LoopbackServer server = LoopbackServer.start();
        UserManager.getInstance().setAgreed(true);
        try {
            signIn(server, "13800000141");
            // As the app's start does for a user who agreed: the Sensors tracker starts with that user.
            PrivacyManager.Companion.init(ApplicationProvider.<Context>getApplicationContext());
            AccountManager.logout();
            String second = signIn(server, "13800000142");

            AnalyticsHub.track(EventNames.CONNECT, null);
            assertEquals(second, lastSensorsEvent().getString("distinct_id"));
        } finally {
            // The agreement starts the link SDK: its start ends here, within this test.
            RemoteTestLink.INSTANCE.link(null);
            UserManager.getInstance().clear();
        }
    }
}
