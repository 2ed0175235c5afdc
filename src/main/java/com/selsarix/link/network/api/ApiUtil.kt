/*
 * Builds Retrofit service instances whose HTTP client adds version headers and signs each request.
 * createApi wires the Gson converter and ApiClient's call adapter, gives ApiClient.buildHttpClient
 * a header lambda and a lambda that installs an interceptor, and then passes the created service
 * through ApiClient.resultAware. The interceptor appends the user's token and open id when they
 * are present, then the app key and a timestamp. It finishes with an MD5 signature over the sorted
 * query. It reads UserManager on every request, so a change in the logged-in user needs no rebuilt
 * API.
 */
package com.selsarix.link.network.api

import android.os.Build
import config.ApiClient
import config2.AppConfig
import okhttp3.Interceptor
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import user.UserManager
import util.md5

object ApiUtil {
    /**
     * T is reified so its class can both tag the HTTP client and be handed to Retrofit's create.
     */
    inline fun <reified T : Any> createApi(
        url: String = "",
        crossinline customerHeaders: (Request) -> Map<String, String> = {
            emptyMap()
        }
    ): T = Retrofit.Builder()
        .baseUrl(url)
        .addCallAdapterFactory(ApiClient.ResultCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .client(
            ApiClient.buildHttpClient(
                "HTTP-" + T::class.java.simpleName,
                {
                    // The fixed headers are put after the caller's, so a custom AppVersion or
                    // SysVersion header is overwritten.
                    customerHeaders(it).toMutableMap().apply {
                        put("AppVersion", appVersion)
                        put("SysVersion", "Android ${Build.VERSION.RELEASE}")
                    }
                },
                {
                    it.addInterceptor(Interceptor { chain ->
                        val originalRequest = chain.request()
                        val httpUrlBuilder = originalRequest.url.newBuilder()
                        // A blank token or open id leaves out ak or uid entirely, so that key is
                        // also absent from the signature.
                        val accessToken = UserManager.getInstance().accessToken ?: ""
                        if (!accessToken.isBlank()) {
                            httpUrlBuilder.addQueryParameter("ak", accessToken)
                        }
                        val openId = UserManager.getInstance().selsarixUserInfo?.open_id ?: ""
                        if (!openId.isBlank()) {
                            httpUrlBuilder.addQueryParameter("uid", openId)
                        }
                        // The time parameter is in whole seconds since the epoch.
                        httpUrlBuilder
                            .addQueryParameter("appkey", AppConfig.getAppKey())
                            .addQueryParameter("time", (System.currentTimeMillis() / 1000).toString())
                        // Sign: query keys and values concatenated in key order, followed by the app secret
                        var sign = ""
                        httpUrlBuilder.build()
                            .let { url ->
                                val mapper = mutableMapOf<String, String>()
                                // A repeated name keeps only its last value, and a name with no
                                // value is signed as an empty string.
                                for (i in 0 until url.querySize) {
                                    mapper[url.queryParameterName(i)] = url.queryParameterValue(i) ?: ""
                                }
                                mapper
                            }
                            .let { qs -> qs.entries.sortedWith(Comparator { e1, e2 -> compareValues(e1.key, e2.key) }) }
                            .forEach { (key, value) ->
                                sign += key + value
                            }
                        // The URL is rebuilt from the builder without sign, so the signature is
                        // computed only over the other parameters and never covers itself.
                        val url = httpUrlBuilder.build()
                        val newRequest = originalRequest
                            .newBuilder()
                            .url(
                                url.newBuilder()
                                    .addQueryParameter("sign", (sign + AppConfig.getAppSecret()).md5())
                                    .build()
                            )
                            .build()
                        chain.proceed(newRequest)
                    })
                }
            )
        )
        .build()
        .create(T::class.java).let { ApiClient.resultAware(T::class.java, it) }

    val appVersion: String
        get() {
            var appVersion = ""
            "2.4.1.2"
                .split(".")
                .takeIf {
                    it.size > 3
                }?.let {
                    for (index in 0..2) {
                        if (it[index].length == 1) {
                            appVersion += "0${it[index]}"
                        }
                        if (it[index].length == 2) {
                            appVersion += "${it[index]}"
                        }
                    }
                }
            return appVersion
        }
}
