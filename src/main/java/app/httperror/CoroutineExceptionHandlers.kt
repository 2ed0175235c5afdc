/*
 * Builds coroutine exception handlers that turn a failure into a short user-facing message and
 * pass it to a callback. createHandler sorts the throwable into HTTP 500, HTTP 400, other HTTP
 * codes, KotlinNullPointerException (reported as an empty response body), then network, parse and
 * unknown errors. createLocalHandler wraps createHandler so each message reaches an optional local
 * callback and, unless intercepted, the listener held in GlobalHttpErrorHolder.
 */
package app.httperror

import android.util.Log
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.json.JSONException
import retrofit2.HttpException
import com.google.gson.JsonParseException

/**
 * With a null listener the handler still logs every exception but reports nothing.
 */
fun createHandler(listener: ((String) -> Unit)? = null): CoroutineExceptionHandler {
    // Extending AbstractCoroutineContextElement with the CoroutineExceptionHandler key lets the
    // result be added to a coroutine context, e.g. launch(handler).
    return object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.w("coroutineExceptionHandler", "coroutineContext:$context,throwable:$exception")
            // HttpException and KotlinNullPointerException are matched first, so only other
            // throwables reach the network and parse checks below.
            when (exception) {
                is HttpException -> when {
                    exception.code() == 500 -> {
                        listener?.invoke("服务器错误")
                    }
                    // For 400 the error body text itself becomes the message, so a JSON error
                    // payload is passed on unchanged; with no response or no error body, a generic
                    // request-error message is sent instead.
                    exception.code() == 400 -> {
                        // Forward the raw error body to the listener
                        exception.response()?.errorBody()?.let {
                            // string() reads the body stream and can throw IOException, which is
                            // reported as a fixed body-read failure message.
                            try {
                                val errorStr = it.string()
                                listener?.invoke(errorStr)
                            } catch (e: IOException) {
                                Log.e("CoroutineExceptionHandler", "get error body occur exception:$e")
                                listener?.invoke("获取响应体数据异常")
                            }
                        } ?: listener?.invoke("请求错误")
                    }
                    else -> {
                        // Other status codes pass the exception message; string interpolation
                        // turns a null message into the text null.
                        listener?.invoke("${exception.message}")
                    }
                }
                is KotlinNullPointerException -> {
                    listener?.invoke("请求响应体为空")
                }
                else -> {
                    exception.printStackTrace()
                    Log.d(GlobalHttpErrorHolder.TAG, "coroutineExceptionHandler: $Unit")
                    when (exception) {
                        is UnknownHostException, is SocketTimeoutException -> {
                            listener?.invoke("网络异常")
                        }
                        is ConnectException -> {
                            listener?.invoke("网络连接异常")
                        }
                        is JsonParseException, is JSONException, is ParseException -> {
                            // Gson, org.json and java.text parse failures all map to one parse
                            // message.
                            listener?.invoke("解析异常")
                        }
                        else -> {
                            listener?.invoke("未知异常")
                        }
                    }
                }
            }
        }
    }
}

fun createLocalHandler(
        interceptGlobalCoroutineHttpExceptionListener: Boolean = false,
        localCoroutineHttpExceptionListener: ((String) -> Unit)? = null
): CoroutineExceptionHandler {
    // The local listener is always notified; the global one only when not intercepted
    return createHandler { errorMsg ->
        localCoroutineHttpExceptionListener?.invoke(errorMsg)
        // When intercept is true, the global listener is skipped and the message is only logged at
        // error level.
        if (!interceptGlobalCoroutineHttpExceptionListener) {
            GlobalHttpErrorHolder.getGlobalListener()?.invoke(errorMsg)
        } else {
            Log.e(GlobalHttpErrorHolder.TAG, "coroutineHttpExceptionHandler: $errorMsg")
        }
    }
}
