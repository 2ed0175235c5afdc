/*
 * Checks and claims a gifted camera VIP right over HTTP, then reports the VIP end date.
 * queryGivingRight and receiveGivingRight each send a GET with the id as cOpenId, and on success
 * they chain into fetchIpcVipEndTime, which POSTs a form to an order service and reads the "ipc"
 * entry's end time. The two public entry points wrap the caller's callback so results are posted
 * to the UI thread, while fetchIpcVipEndTime reports on OkHttp's callback thread. Both services
 * take their base URL from the "app.server.base" system property, so setting it points both at one
 * host.
 */
package app.camera.ipc;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IpcVipDelegate {
    public final static String TAG = "IpcVipDelegate";

    /**
     * For each query exactly one method fires: onSuccess with the end time, onNotVip when the
     * server answers code 0, and onFailure otherwise.
     */
    public interface VipQueryCallback {

        void onFailure(Exception e);

        void onSuccess(String time);

        void onNotVip();
    }

    /**
     * 确保VipQueryCallback的方法都在主线程执行
     */
    public static class MainThreadVipCallback implements VipQueryCallback {
        /**
         * Each wrapper owns its own handler on the main looper, so every forwarded call is queued
         * to the UI thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final VipQueryCallback delegate;

        public MainThreadVipCallback(VipQueryCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onFailure(Exception e) {
            // Logs the message, or an empty line for a null exception, on the main thread before
            // forwarding.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, e == null ? "" : e.getMessage());
                    delegate.onFailure(e);
                }
            });
        }

        @Override
        public void onSuccess(String time) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onSuccess(time);
                }
            });
        }

        @Override
        public void onNotVip() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onNotVip();
                }
            });
        }
    }

    /**
     * Code 1 leads to a second request for the end time, code 0 means not VIP, and any other code
     * fails with the server's msg as the exception message.
     */
    public void queryGivingRight(String userId, VipQueryCallback callback) {
        MainThreadVipCallback mainCallback = new MainThreadVipCallback(callback);
        // If the base URL cannot be parsed, requireNonNull throws NullPointerException on the
        // caller's thread, before any request is made.
        HttpUrl httpUrl = HttpUrl.parse(System.getProperty("app.server.base", "https://vip.service.example") + "/giving/camera/right/info");
        HttpUrl anUrl = Objects.requireNonNull(httpUrl)
                .newBuilder()
                .addQueryParameter("cOpenId", userId)
                .build();

        Request request = new Request.Builder()
                .url(anUrl)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);

        // The request runs asynchronously and its callbacks arrive on an OkHttp thread, which is
        // why every result passes through mainCallback.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainCallback.onFailure(e);
            }

            /**
             * 收到响应的回调
             */
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Log.d(TAG, "onResponse: " + response);
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        String string = body.string();
                        Log.d(TAG, "onResponse: " + string);
                        JSONObject jsonObject = new JSONObject(string);
                        // optInt yields 0 when "code" is missing or not a number, so such replies
                        // take the not-VIP branch.
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            // Errors from the end-time lookup, such as "is not vip" or "no ipc vip
                            // end time", reach the caller through onFailure.
                            fetchIpcVipEndTime(userId, new EndTimeCallback() {
                                @Override
                                public void onSuccess(final String endTime) {
                                    mainCallback.onSuccess(endTime);
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    mainCallback.onFailure(e);
                                }
                            });
                        } else if (code == 0) {
                            mainCallback.onNotVip();
                        } else {
                            String msg = jsonObject.optString("msg");
                            mainCallback.onFailure(new IllegalStateException(msg));
                        }
                    } catch (JSONException | IOException e) {
                        mainCallback.onFailure(e);
                    }
                } else {
                    mainCallback.onFailure(new IllegalStateException("ResponseBody is null"));
                }
            }
        });
    }

    /**
     * Unlike VipQueryCallback there is no separate not-VIP case: anything that is not a successful
     * claim with an end time is a failure.
     */
    public interface ReceiveCallback {
        void onSuccess(String time);

        void onFailure(Exception e);
    }

    /**
     * 确保ReceiveCallback的方法都在主线程执行
     */
    public static class MainThreadTaskCallback implements ReceiveCallback {
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final ReceiveCallback delegate;

        public MainThreadTaskCallback(ReceiveCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onSuccess(final String end) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onSuccess(end);
                }
            });
        }

        @Override
        public void onFailure(Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, e == null ? "" : e.getMessage());
                    delegate.onFailure(e);
                }
            });
        }
    }

    /**
     * Here code 0 means the claim succeeded, the opposite of queryGivingRight where 0 means not
     * VIP. A missing code also reads as 0 and so goes on to the end-time lookup.
     */
    public void receiveGivingRight(String openId, ReceiveCallback callback) {
        MainThreadTaskCallback mainCallback = new MainThreadTaskCallback(callback);
        HttpUrl httpUrl = HttpUrl.parse(System.getProperty("app.server.base", "https://vip.service.example") + "/giving/camera/right/receive");
        HttpUrl anUrl = Objects.requireNonNull(httpUrl)
                .newBuilder()
                .addQueryParameter("cOpenId", openId)
                .build();
        Request request = new Request.Builder()
                .url(anUrl)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainCallback.onFailure(e);
            }

            /**
             * 收到响应的回调
             */
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Log.d(TAG, "onResponse: " + response);
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        String string = body.string();
                        Log.d(TAG, "onResponse: " + string);
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.optInt("code");
                        // Any non-zero code, including 1, is a failure carrying the server's msg.
                        if (code == 0) {
                            fetchIpcVipEndTime(openId, new EndTimeCallback() {
                                @Override
                                public void onSuccess(final String endTime) {
                                    mainCallback.onSuccess(endTime);
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    mainCallback.onFailure(e);
                                }
                            });
                        } else {
                            String msg = jsonObject.optString("msg");
                            mainCallback.onFailure(new IllegalStateException(msg));
                        }
                    } catch (JSONException | IOException e) {
                        mainCallback.onFailure(e);
                    }
                } else {
                    mainCallback.onFailure(new IllegalStateException("ResponseBody is null"));
                }
            }
        });
    }

    /**
     * POSTs the open id with sourceSign "ipc" and succeeds only when "vip" is true and "vipStatus"
     * is "isViping". The callback runs on OkHttp's thread, so callers that touch UI must wrap it,
     * as the two public methods do.
     */
    public final void fetchIpcVipEndTime(String openId, EndTimeCallback callback) {
        String method = "/api/v1/user/getRightsOfOtt";
        // Same system property as the other two requests, but with a different default base and an
        // "/order-provider" prefix before the method path.
        String url = System.getProperty("app.server.base", "https://order.service.example") + "/order-provider" + method;
        FormBody requestBody = new FormBody.Builder()
                .add("selsarixOpenId", openId)
                .add("sourceSign", "ipc")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Log.d(TAG, "onResponse: " + response);
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        String string = body.string();
                        Log.d(TAG, "onResponse: " + string);
                        JSONObject jsonObject = new JSONObject(string);
                        boolean vip = jsonObject.optBoolean("vip");
                        String vipStatus = jsonObject.optString("vipStatus");
                        if (vip && vipStatus.equals("isViping")) {
                            // "infos" is read as text and parsed again as a JSON array, and each
                            // element is read as text and parsed as an object.
                            String infoStr = jsonObject.optString("infos");
                            Log.d(TAG, "onResponse: infoStr" + infoStr);
                            JSONArray jsonArray = new JSONArray(infoStr);
                            String end = null;
                            // The first element whose service is "ipc" decides the result; later
                            // entries are ignored.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String info = jsonArray.getString(i);
                                JSONObject object = new JSONObject(info);
                                String service = object.optString("service");
                                if ("ipc".equals(service)) {
                                    end = object.optString("end");
                                    break;
                                }
                            }
                            // end stays null only when no element has service "ipc".
                            if (end != null) {
                                // Keeps only the first 10 characters: a 19-character timestamp is
                                // cut to its first 10, and shorter values pass unchanged.
                                if (end.length() > 10) {
                                    callback.onSuccess(end.substring(0, 10));
                                } else {
                                    callback.onSuccess(end);
                                }
                            } else {
                                callback.onFailure(new IllegalStateException("no ipc vip end time"));
                            }
                        } else {
                            // Reached when vip is false or vipStatus has any other value.
                            callback.onFailure(new IllegalStateException("is not vip"));
                        }

                    } catch (IOException | JSONException e) {
                        callback.onFailure(e);
                    }
                } else {
                    callback.onFailure(new IllegalStateException("ResponseBody is null"));
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(e);
            }
        });
    }

    public interface EndTimeCallback {
        void onSuccess(String endTime);

        void onFailure(Exception e);
    }
}
