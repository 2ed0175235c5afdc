package app.image.okhttp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import load.DataSource;
import load.HttpException;

import model.ImageUrl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import util.ContentLengthInputStream;
import util.Preconditions;

/**
 * Glide fetcher that streams an image over OkHttp. The OkHttp callbacks run on OkHttp's dispatcher
 * thread, not the thread that called loadData.
 */
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    public static final String TAG = "OkHttpFetcher";
    public final Call.Factory callFactory;
    public final ImageUrl glideUrl;
    public InputStream stream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * Volatile because cancel() can run on a different thread from the one that assigned the call
     * in loadData.
     */
    public volatile Call call;

    public OkHttpFetcher(Call.Factory client, ImageUrl url) {
        this.callFactory = client;
        this.glideUrl = url;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(this.glideUrl.getUrl());

        // addHeader appends, so a header name given twice is sent twice rather than replaced.
        for (Map.Entry<String, String> headerEntry : this.glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        // Must be set before enqueue, or a fast response could reach onResponse while callback is
        // still null.
        this.callback = callback;
        this.call = this.callFactory.newCall(request);
        this.call.enqueue(this);
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {
        // Read once into a local so the null check and the cancel use the same call.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e);
        }
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Kept before the success check so cleanup() also closes the body of an error response.
        responseBody = response.body();
        if (response.isSuccessful()) {
            long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
            // An unknown length comes back from OkHttp as -1 and is passed through unchanged.
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }

    }
}
