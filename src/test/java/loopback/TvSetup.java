package loopback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsarix.network.data.account.AccountLoginInfo;
import com.selsarix.network.data.account.SelsarixUserInfo;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.account.AccountService;
import app.account.AccountServiceImplTest;
import app.support.ServiceLocator;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import user.UserManager;

/** Test setup on the loopback servers: a phone user signed in, and TVs registered with the device server. */
public final class TvSetup {
    private TvSetup() {
    }

    /** Signs the user of [mobile] in through the app's account service and saves it; returns its open_id. */
    public static String logIn(LoopbackServer server, String mobile) throws Exception {
        AccountService service = ServiceLocator.getInstance(AccountService.class);
        AccountServiceImplTest.await(service.checkAccountBound(mobile));
        AccountLoginInfo login = AccountServiceImplTest.await(
                service.loginWithPassword(mobile, AccountRoutes.smsCodes(server).get(mobile))).value;
        SelsarixUserInfo user = new SelsarixUserInfo();
        user.access_token = login.access_token;
        user.open_id = login.open_id;
        UserManager.getInstance().saveUserInfo(user);
        return login.open_id;
    }

    /** What a TV does at its start: registers [tvJson] (cid, device_id, ...); returns the server's data (link_code). */
    public static JsonObject registerTv(LoopbackServer server, String tvJson) throws IOException {
        JsonObject tv = JsonParser.parseString(tvJson).getAsJsonObject();
        tv.addProperty("device_type", "tv");
        Request request = new Request.Builder().url(server.baseUrl() + "/device/register")
                .post(RequestBody.create(tv.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Runs the main looper until [done] holds, for up to 20 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
