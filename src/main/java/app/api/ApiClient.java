package app.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.userinfo.ProviderRegistry;
import f8.StringCallback;
import ke.SignUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GET client of the contact server. Replies are {"code":0,"msg":"","data":...}: code 0 hands the
 * data (as JSON text, or the plain string) to onResponse; any other code fails with msg, and
 * code 401 (session no longer valid) fails with a {@link RequestException}. Callbacks run on the
 * main thread.
 */
public final class ApiClient {
    public static final int CODE_OK = 0;
    public static final int CODE_SESSION_INVALID = 401;
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApiClient() {
    }

    /** Plain GET; the caller has put what the endpoint needs (a signature included). */
    public static void get(String url, Map<String, String> params, StringCallback callback) {
        send(url, params, null, callback);
    }

    /** GET with a time stamp and the {@link SignUtil} signature over the parameters. */
    public static void signedGet(String url, Map<String, String> params, StringCallback callback) {
        Map<String, String> signed = new HashMap<>(params);
        signed.put("time", String.valueOf(System.currentTimeMillis()));
        signed.put("sign", SignUtil.sign(signed));
        send(url, signed, null, callback);
    }

    /** GET that carries the logged-in user's session token as header "token". */
    public static void getWithSession(String url, Map<String, String> params, StringCallback callback) {
        send(url, params, ProviderRegistry.getInstance().getTokenProvider().getAuthToken(), callback);
    }

    private static void send(String url, Map<String, String> params, String session, StringCallback callback) {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            mainHandler.post(() -> callback.onFailure(null, new IOException("bad url " + url), -1));
            return;
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) builder.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder request = new Request.Builder().url(builder.build()).get();
        if (session != null) request.header("token", session);
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(call, e, -1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int http = response.code();
                String body;
                try (ResponseBody b = response.body()) {
                    body = b == null ? "" : b.string();
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onFailure(call, e, http));
                    return;
                }
                if (!response.isSuccessful()) {
                    mainHandler.post(() -> callback.onFailure(call, new IOException("HTTP " + http + " " + body), http));
                    return;
                }
                try {
                    JSONObject json = new JSONObject(body);
                    int code = json.optInt("code", CODE_OK);
                    if (code != CODE_OK) {
                        String msg = json.optString("msg");
                        Exception e = code == CODE_SESSION_INVALID ? new RequestException(code, msg) : new Exception(msg);
                        mainHandler.post(() -> callback.onFailure(call, e, code));
                        return;
                    }
                    Object data = json.opt("data");
                    String text = data == null || data == JSONObject.NULL ? "" : data.toString();
                    mainHandler.post(() -> callback.onResponse(text, code));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onFailure(call, e, http));
                }
            }
        });
    }
}
