/*
 * Builds one shared HTTP stack for the app and hands out Retrofit service objects created from it.
 * The constructor configures an OkHttpClient with debug-only logging and 10-second timeouts,
 * builds a Retrofit instance on it with Gson conversion and two call adapter factories, and then
 * creates AccountApi and DeviceApi from that same Retrofit instance. Callers get the single
 * instance through getInstance(), which builds it on first use, and then call the getters, which
 * return the same objects every time.
 */
package app.network;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import app.network.api.AccountApi;
import app.network.api.ApiConstants;
import app.network.api.DeviceApi;
import app.network2.SyncCallAdapterFactory;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private OkHttpClient httpClient;
    private Retrofit retrofit;

    private AccountApi apiService;
    private DeviceApi configService;

    private ApiClient() {
        final String TAG = "CyriDexHttp";

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d(TAG, message);
            }
        });
        // BODY level writes full request and response headers and bodies to Log.d under tag
        // "CyriDexHttp"; it is only enabled when that tag is loggable at DEBUG level.
        interceptor.setLevel(Log.isLoggable(TAG, Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);

        // The builder is passed through RetrofitUrlManager.with before the timeouts and
        // interceptor are set. All three settings therefore apply to the client that build()
        // returns.
        httpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        // Retrofit asks call adapter factories in the order they were added, and the first one
        // that returns an adapter handles that return type. So RxJava2 types are taken by the
        // RxJava2 factory, and other return types can fall through to SyncCallAdapterFactory.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.accountServerUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(SyncCallAdapterFactory.getInstance())
                .client(httpClient)
                .build();

        // Both services share this Retrofit instance, so they use the same base URL, converter and
        // OkHttpClient, including its timeouts and logging.
        apiService = retrofit.create(AccountApi.class);
        configService = retrofit.create(DeviceApi.class);
    }

    public static final ApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes the holder class on the first getInstance() call. That makes creation
     * lazy and runs the constructor exactly once, even when several threads call getInstance at
     * the same time.
     */
    private static class InstanceHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }


    public AccountApi getApiService() {
        return apiService;
    }

    public DeviceApi getConfigService() {
        return configService;
    }

    /**
     * The client returned here is the one configured above, so requests made with it directly
     * share its connection pool, timeouts and logging.
     */
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
