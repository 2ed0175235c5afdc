/*
 * Builds Retrofit services whose calls can yield a Kotlin Result. createService adds
 * ResultCallAdapterFactory, then any extra call adapters, Gson, then any extra converters. It
 * attaches an OkHttp client that adds per-request headers and logs traffic, then wraps the service
 * with resultAware. ResultCallAdapterFactory claims only Call<Result<T>> types. Through it,
 * ResultCall hands every HTTP response, and every enqueue failure, to the caller as a successful
 * Retrofit Response holding a Result. The object's init block runs once, on first access, and
 * replaces the process-wide HttpsURLConnection socket factory and hostname verifier with ones that
 * forward to the platform defaults.
 */
package config

import android.util.Log
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

object ApiClient {

    const val TAG = "LinkApi"

    /**
     * runCatching swallows any failure here, which leaves the existing defaults in place.
     */
    init {
        // 使用系统证书进行校验
        runCatching {
            // Passing a null KeyStore loads the system's default certificates. first() throws if
            // no X509 manager exists, and runCatching catches that.
            val platformTrust = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as java.security.KeyStore?) }
                .trustManagers.filterIsInstance<X509TrustManager>().first()
            // All three methods forward to the platform manager unchanged.
            val platformTrustManagers = arrayOf<TrustManager>(object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) =
                    platformTrust.checkClientTrusted(chain, authType)
                override fun checkServerTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) =
                    platformTrust.checkServerTrusted(chain, authType)
                override fun getAcceptedIssuers(): Array<java.security.cert.X509Certificate> = platformTrust.acceptedIssuers
            })

            val sslContext = javax.net.ssl.SSLContext.getInstance("TLS")
            sslContext.init(null, platformTrustManagers, java.security.SecureRandom())

            // This changes HttpsURLConnection defaults only; the OkHttpClient built below is not
            // given this factory.
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
            // 使用系统host校验
            val platformVerifier = javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier()
            // The previous default verifier is captured before it is replaced, so the lambda
            // forwards to it instead of calling itself.
            javax.net.ssl.HttpsURLConnection.setDefaultHostnameVerifier { host, session -> platformVerifier.verify(host, session) }

            Log.d(TAG, "platform trust: ")
        }
    }

    /**
     * 创建 Service
     */
    inline fun <reified T : Any> createService(
        url: String = "http://www.link.example",
        noinline headers: (Request) -> Map<String, String> = { emptyMap() },
        callAdapters: () -> List<CallAdapter.Factory> = { emptyList() },
        converterFactories: () -> List<Converter.Factory> = { emptyList() },
        noinline clientConfig: (OkHttpClient.Builder) -> Unit = {}
    ): T {
        // Retrofit asks call adapter factories in the order they were added, so this one is tried
        // before any factory from callAdapters.
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(url)
            .addCallAdapterFactory(ResultCallAdapterFactory())
        callAdapters().forEach { adapterFactory ->
            retrofitBuilder.addCallAdapterFactory(adapterFactory)
        }
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        converterFactories().forEach { converterFactory ->
            retrofitBuilder.addConverterFactory(converterFactory)
        }
        // The logging tag is built from the interface name, for example "HTTP-UserApi" for an
        // interface named UserApi.
        val client = retrofitBuilder.client(buildHttpClient("HTTP-${T::class.java.simpleName}", headers, clientConfig))
            .build()
            .create(T::class.java)
        return resultAware(T::class.java, client)
    }

    /**
     * Result is a Kotlin value class. Calling unbox-impl on a boxed Result returns the value it
     * wraps, which is either the success value or its failure holder.
     */
    private val unboxResult = Result::class.java.getMethod("unbox-impl")

    /**
     * [service] (Retrofit's) with its `suspend` calls that return `Result` handing back what Kotlin's
     * callers take. A call that suspends is resumed with the boxed `Result`; one answered before it
     * suspends (a fast answer) comes back as the function's return value, which Kotlin's callers take
     * unboxed, but Retrofit returns it boxed: it is unboxed here.
     */
    fun <T : Any> resultAware(type: Class<T>, service: T): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val answer = try {
                // args is null for methods that take no parameters, hence orEmpty.
                method.invoke(service, *args.orEmpty())
            } catch (e: InvocationTargetException) {
                // The exception is rethrown as the service threw it, not wrapped in the reflection
                // exception.
                throw e.targetException
            }
            // Only values returned directly are changed. A suspended call's result reaches the
            // caller through its continuation and is not touched here.
            if (answer is Result<*>) unboxResult.invoke(answer) else answer
        }
    )

    // 自定义 CallAdapterFactory，对于返回类型为 Call<Result<T>> 的请求，进行自定义处理
    class ResultCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null lets Retrofit try the next factory. Retrofit sees a suspend method's
            // result type wrapped in Call, so suspend fun f(): Result<User> arrives here as
            // Call<Result<User>>.
            if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
                return null
            }
            val enclosedType = getParameterUpperBound(0, returnType)
            if (enclosedType !is ParameterizedType || getRawType(enclosedType) != Result::class.java) {
                return null
            }
            // For Call<Result<User>>, successType is User.
            val successType = getParameterUpperBound(0, enclosedType)
            return ResultCallAdapter<Any?>(successType)
        }
    }

    // 自定义 CallAdapter，对于返回类型为 Call<Result<T>> 的请求，进行自定义处理
    class ResultCallAdapter<R>(private val responseType: Type) : CallAdapter<R, Call<Result<R>>> {
        /**
         * Retrofit converts the body to this type (User in the example above), not to Result.
         */
        override fun responseType() = responseType

        override fun adapt(call: Call<R>): Call<Result<R>> = ResultCall(call, responseType)
    }

    // 自定义 Call，在异步/同步执行时对网络请求的响应进行处理
    class ResultCall<R>(private val origin: Call<R>, private val responseType: Type) : Call<Result<R>> {
        /**
         * Both the response path and the failure path end in callback.onResponse, so the
         * callback's onFailure is never reached from here.
         */
        override fun enqueue(callback: Callback<Result<R>>) {
            origin.enqueue(object : Callback<R> {
                override fun onResponse(call: Call<R>, response: Response<R>) {
                    callback.onResponse(this@ResultCall, Response.success(response.toResult()))
                }

                override fun onFailure(call: Call<R>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
                }
            })
        }

        override fun isExecuted() = origin.isExecuted

        override fun clone() = ResultCall(origin, responseType)

        override fun isCanceled() = origin.isCanceled

        override fun cancel() {
            origin.cancel()
        }

        override fun execute(): Response<Result<R>> {
            // Unlike enqueue, an exception from origin.execute() propagates to the caller
            // unwrapped.
            return Response.success(origin.execute().toResult())
        }

        override fun request() = origin.request()

        override fun timeout() = origin.timeout()

        private fun Response<R>.toResult(): Result<R> {
            // A non-2xx response becomes a failure whose message is the error body text, or ""
            // when there is no error body.
            if (!isSuccessful) {
                val errorBodyStr = errorBody()?.string().orEmpty()
                return Result.failure(Exception(errorBodyStr))
            }
            // A null body, as with a 204 reply, counts as success only when the expected type is
            // Unit.
            val body = body()
                ?: return if (responseType == Unit::class.java) {
                    Result.success(Unit as R)
                } else {
                    Result.failure(UnknownError("Response body is null"))
                }
            return Result.success(body)
        }
    }

    /**
     * 创建 OkHttpClient
     */
    fun buildHttpClient(
        tag: String,
        customHeader: ((Request) -> Map<String, String>),
        config: (OkHttpClient.Builder) -> Unit = {}
    ): OkHttpClient {
        // The 3-second connect timeout is set before config runs, so config can override it.
        val builder = OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)

        // config runs before the interceptors below are added, so any interceptors it adds run
        // before them.
        config(builder)

        // 对网络请求进行自定义处理，并拦截处理请求头信息
        builder.addInterceptor { chain ->
            val request = chain.request()
            // Headers are computed per request. addAll appends them, so a name that is already
            // present gets a second value rather than being replaced.
            val customHeaders = customHeader.invoke(request)
            val headers = request.headers.newBuilder()
                .addAll(customHeaders.toHeaders())
                .build()
            chain.proceed(request.newBuilder().headers(headers).build())
        }
            .addInterceptor(HttpLoggingInterceptor { Log.i(tag, it) }.apply {
                // Logging is added after the header interceptor, so the logged request includes
                // the custom headers. It logs full bodies in debug builds and nothing otherwise.
                setLevel(if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
            })

        val client: OkHttpClient = builder.build()
        return client
    }
}
