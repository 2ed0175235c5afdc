package loopback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import app.account.TestLogin;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Test setup on the loopback servers: a phone user signed in, and TVs registered with the device server. */
public final class TvSetup {
    private TvSetup() {
    }

    /** Signs the user of [mobile] in through the app's account service and saves it; returns its open_id. */
    public static String logIn(LoopbackServer server, String mobile) throws Exception {
        return TestLogin.logIn(server, mobile).open_id;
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
}
