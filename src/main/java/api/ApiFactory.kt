/*
 * Provides the Retrofit services for the app's backends. They all share one OkHttpClient, which
 * has a header interceptor and 10-second connect and read timeouts. Each base URL is read from
 * AppConfig once, when the object is initialized. Each create*Api call builds a new Retrofit for
 * its base URL and returns a proxy for the interface. Device and system-control calls share the
 * same base URL. AppVersionInterceptor stamps every outgoing request with AppVersion and
 * SysVersion headers.
 */
package api

import android.os.Build
import android.util.Log
import app.httperror.ResponseConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import config2.AppConfig
import java.util.concurrent.TimeUnit

object ApiFactory {
    /**
     * Used as the log tag by AppVersionInterceptor.
     */
    const val logTag = "ApiFactory"

    /** The factory itself, for callers written against a singleton accessor. */
    @JvmStatic
    val instance: ApiFactory
        get() = this
    /**
     * Built once and reused by every Retrofit that RetrofitFactory creates, so the interceptor and
     * timeouts apply to all services.
     */
    private val okHttpClient: OkHttpClient =
        OkHttpClient().newBuilder()
            .addInterceptor(AppVersionInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS) //设置连接超时时间
            .readTimeout(10, TimeUnit.SECONDS) //设置读取超时时间
            .build()
    private val miniProgramBaseUrl = AppConfig.getMiniProgramBaseUrl()
    private val vendorPushBaseUrl = AppConfig.getVendorPushBaseUrl()

    private val cyridexBaseUrl = AppConfig.getCyridexBaseUrl()

    private val videoBaseUrl = AppConfig.getVideoBaseUrl()
    private val wxBaseUrl = AppConfig.getWxBaseUrl()
    private val qrBaseUrl = AppConfig.getQrBaseUrl()

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient {
        return okHttpClient
    }

    @JvmStatic
    fun logMessage(s: String) {
        // Uses its own fixed tag rather than logTag.
        Log.d("CyriDexHttp", s)
    }

    object RetrofitFactory {
        /**
         * Retrofit tries converter factories in the order they were added, so
         * ResponseConverterFactory gets the first chance at each type and Gson handles the rest.
         * Nothing is cached, and each call returns a fresh Retrofit.
         */
        fun createRetrofit(baseUrl: String): Retrofit {
            return Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

    /**
     * Uses the same base URL as createSysCtrlApi.
     */
    fun createDeviceApi():DeviceApi {
        return RetrofitFactory.createRetrofit(cyridexBaseUrl).create(DeviceApi::class.java)
    }
    fun createZenroDorApi():ZenroDorApi {
        return RetrofitFactory.createRetrofit(vendorPushBaseUrl).create(ZenroDorApi::class.java)
    }

    fun createMiniProgramApi():MiniProgramApi {
        return RetrofitFactory.createRetrofit(miniProgramBaseUrl).create(MiniProgramApi::class.java)
    }
    fun createQrApi(): QrApi {
        return RetrofitFactory.createRetrofit(qrBaseUrl).create(QrApi::class.java)
    }

    fun createSysCtrlApi(): SysCtrlApi {
        return RetrofitFactory.createRetrofit(cyridexBaseUrl).create(SysCtrlApi::class.java)
    }

    fun createHistoryApi(): HistoryApi {
        return RetrofitFactory.createRetrofit(videoBaseUrl).create(HistoryApi::class.java)
    }

    fun createWxApi(): WxApi {
        return RetrofitFactory.createRetrofit(wxBaseUrl).create(WxApi::class.java)
    }

    class AppVersionInterceptor : Interceptor {

        // Turns the first three parts of the version name into two-digit groups, e.g. 2.4.1.2 -> 020401
        val appVersion: String
            get() {
                // The version string is fixed here rather than read from the package.
                val version = "2.4.1.2"
                Log.d(logTag, "getAppVersion: app version = $version")
                val split = version.split(".")
                var appVersion = ""
                if (split.size > 3) {
                    for (i in 0..2) {
                        var temp = ""
                        // A part that is empty or longer than two characters leaves temp empty and
                        // adds nothing.
                        if (split[i].length == 1) {
                            temp = "0" + split[i]
                        }
                        if (split[i].length == 2) {
                            temp = split[i]
                        }
                        appVersion += temp
                        Log.d(logTag, "getAppVersion: temp = " + split[i] + "  appVersion = " + appVersion)
                    }
                }
                return appVersion
            }

        /**
         * The getter recomputes appVersion on every request. header() replaces any existing header
         * of the same name.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()
                .header("AppVersion", appVersion)
                .header("SysVersion", "Android " + Build.VERSION.RELEASE)
            val requestWithUserAgent = builder.build()
            return chain.proceed(requestWithUserAgent)
        }
    }
}
