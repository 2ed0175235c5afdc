package f8;

import okhttp3.Call;

/** Answer of one {@link app.api.ApiClient} request: the reply's data as text, or the failure. */
public abstract class StringCallback {
    public abstract void onFailure(Call call, Exception e, int errorCode);

    public abstract void onResponse(String response, int code);
}
