package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.ApiUrls;
import f8.StringCallback;
import ke.SignUtil;
import loopback.LoopbackServer;
import loopback.VideocallRoutes;
import okhttp3.Call;

/** The contact server's reply envelope, signatures and session errors as the app's client sees them. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private LoopbackServer server;

    @Before
    public void setUp() {
        server = LoopbackServer.start();
    }

    /** Sends and waits: the data string, or the failure. */
    private static Object await(java.util.function.Consumer<StringCallback> send) {
        AtomicReference<Object> result = new AtomicReference<>();
        send.accept(new StringCallback() {
            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                result.set(e);
            }

            @Override
            public void onResponse(String response, int code) {
                result.set(response);
            }
        });
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    @Test
    public void successReply_handsOverTheData() throws Exception {
        String id = "u" + System.nanoTime();
        VideocallRoutes.User u = VideocallRoutes.addUser(server, id, "tok-" + id, "136" + System.nanoTime() % 100000000, "我");
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", "tok-" + id);
        params.put("yxRegisterType", "mobile");
        Object data = await(cb -> ApiClient.signedGet(ApiUrls.AGORA_USER_INFO_URL, params, cb));
        JSONObject profile = new JSONObject((String) data);
        assertEquals(id, profile.getString("selsarixOpenId"));
        assertEquals(u.devices.get(0).yxRegisterCode, profile.getString("yxRegisterCode"));
    }

    @Test
    public void unknownSession_failsWithARequestException() {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", "nobody");
        Object result = await(cb -> ApiClient.signedGet(ApiUrls.FRIEND_LIST_URL, params, cb));
        assertTrue(result instanceof RequestException);
        assertEquals(401, ((RequestException) result).code);
    }

    @Test
    public void tokenRequest_mustCarryAValidSignature() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "rtc");
        params.put("openId", "yx1");
        params.put("channelName", "c1");
        params.put("time", "1");
        params.put("sign", "forged");
        Object refused = await(cb -> ApiClient.get(ApiUrls.AGORA_TOKEN_URL, params, cb));
        assertTrue(refused instanceof Exception);
        assertEquals("签名错误", ((Exception) refused).getMessage());

        params.put("sign", SignUtil.sign(params));
        Object token = await(cb -> ApiClient.get(ApiUrls.AGORA_TOKEN_URL, params, cb));
        assertTrue(((String) token).contains("rtcToken"));
    }
}
