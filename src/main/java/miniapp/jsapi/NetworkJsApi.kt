/*
 * Exposes an HTTP request module to the JS bridge. invokeModule routes "httpRequest" to
 * sendHttpRequest, which reads url, header (a JSON string), method and body from params. It builds
 * an OkHttp request and enqueues it on the shared client, with a NetworkCallback carrying the
 * caller's result. Validation failures and unsupported content types reply through that result at
 * once and send nothing. The other request methods use the same client but only log what they get
 * back.
 */
package miniapp.jsapi

import android.content.Context
import android.os.Handler
import android.util.Log
import miniapp.bridge.JsModuleHandler
import miniapp.bridge.ResponseBuilder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.HttpMethod
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import callback.FlutterResult
import json.JsonParser

class NetworkJsApi(val context: Context, val handler: Handler? = null) : JsModuleHandler(){
    /**
     * Shared by every request this instance sends, so reassigning it changes the client used by
     * later calls.
     */
    var client: OkHttpClient = OkHttpClient()

    override fun invokeModule(method: String?, params: Map<String, Any>?, result: FlutterResult?) {
        // An unknown method is only logged and result is never called, so the caller gets no
        // reply.
        when(method) {
            "httpRequest" -> sendHttpRequest(params, result)
            else -> Log.e(TAG, "Not impl $method")
        }
    }

    /**
     * send http request
     */
    fun sendHttpRequest(params: Map<String, Any>? = null, result: FlutterResult?) {
        params?.let { Log.d(TAG, params.toString()) }

        // Each value is cast with as String?, so a param of another type throws ClassCastException
        // instead of counting as missing.
        val url: String? = params?.get("url") as String?
        val header: String? = params?.get("header") as String?
        val methodStr: String? = params?.get("method") as String?
        val body: String? = params?.get("body") as String?

        val headerMap: Map<String, String>? = JsonParser().fromJson(header, Map::class.java) as Map<String, String>?

        if (url.isNullOrEmpty()) {
            result?.onResult(0, "", ResponseBuilder.buildResponse(errorMsg = "url cannot be null"))
            return
        }

        if (methodStr.isNullOrEmpty()) {
            result?.onResult(0, "", ResponseBuilder.buildResponse(errorMsg = "method cannot be null"))
            return
        }

        // OkHttp's url() throws IllegalArgumentException for text that is not an http or https
        // URL, and nothing here catches it.
        val requestBuilder = Request.Builder().url(url)
        headerMap?.let { nonNullHeader ->
            if (nonNullHeader.isNotEmpty()) {
                for ((key, value) in nonNullHeader) {
                    // addHeader appends, so a name already on the builder keeps its earlier value
                    // as well.
                    requestBuilder.addHeader(key, value)
                }
            }
        }

        var reqBody: RequestBody? = null
        // Upper-casing lets "post" or "Post" match. For example, "patch" becomes "PATCH", which
        // requiresRequestBody reports as needing a body.
        val methodUp: String = methodStr.uppercase()
        if (HttpMethod.requiresRequestBody(methodUp)) {
            Log.d(TAG, "Http method $methodUp require body:$body")
            if (body.isNullOrEmpty()) {
                result?.onResult(0, "", ResponseBuilder.buildResponse(errorMsg = "$methodUp method must have a request body."))
                return
            } else {
                // Without an explicit Content-Type header the body is sent as JSON
                val contentType = if (headerMap != null && headerMap.containsKey("Content-Type")) headerMap["Content-Type"]!! else "application/json"
                // Only the exact key "Content-Type" is looked up, so "content-type" falls back to
                // JSON. Matching is by substring, so "application/json; charset=utf-8" and
                // "text/json" both take this branch, and the body is then sent with a fixed UTF-8
                // JSON media type.
                if (contentType.contains("json")) {
                    reqBody = RequestBody.create("application/json; charset=utf-8".toMediaType(), body)
                    requestBuilder.method(methodUp, reqBody)
                } else if (contentType.contains("x-www-form-urlencoded")) {
                    val formBodyBuilder: FormBody.Builder = FormBody.Builder()
                    // 用于传递数据的 JSON
                    val json = try {
                        // A body that parses as a JSON object is flattened into form fields. For
                        // example, {"a":1,"b":"x"} becomes a=1&b=x, and nested values are sent as
                        // their toString text.
                        JSONObject(body)
                    } catch (e: JSONException) {
                        null
                    }
                    // 遍历JSON对象的所有属性，并将它们添加到FormBody.Builder中
                    json?.keys()?.forEach { key ->
                        formBodyBuilder.add(key, json[key].toString())
                    }
                    // 使用FormBody.Builder构建RequestBody; a body that is not JSON is already key=value text
                    reqBody = if (json == null) RequestBody.create("application/x-www-form-urlencoded".toMediaType(), body) else formBodyBuilder.build()
                    requestBuilder.method(methodUp, reqBody)
                } else if (contentType.contains("form-data")) {
                    // form-data gets the same unsupported-type reply as any other content type.
                    Log.d(TAG, "Not support content type $contentType")
                    result?.onResult(0, "", ResponseBuilder.buildResponse(errorMsg = "Not support content type $contentType"))
                    return
                } else {
                    Log.d(TAG, "Not support content type $contentType")
                    result?.onResult(0, "", ResponseBuilder.buildResponse(errorMsg = "Not support content type $contentType"))
                    return
                }
            }
        } else {
            Log.d(TAG, "Http method $methodUp not require body")
            // Any method that does not need a body, including unknown names, is sent without one,
            // and a given body is ignored.
            requestBuilder.method(methodUp, null)
        }

        val okRequest = requestBuilder.build()
        Log.d(TAG, "request $okRequest")
        // enqueue returns at once, and NetworkCallback calls result later on an OkHttp dispatcher
        // thread; nothing here posts it to handler.
        client.newCall(okRequest).enqueue(NetworkCallback(result))
    }

    /**
     * Blocks the calling thread until the call finishes, so it cannot run on the Android main
     * thread. The outcome and any exception are only logged.
     */
    fun executeSync(okRequest:Request){
        Log.d("WHYTAG", "test: 打印参数")
        Log.d("WHYTAG", "test: ${okRequest.method}")
        Log.d("WHYTAG", "test  ${okRequest.url}")
        Log.d("WHYTAG", "test: ${okRequest.body}")
        Log.d("WHYTAG", "test: ${okRequest.headers}")
        var response: Response? = null
        try {
            response = client.newCall(okRequest).execute()
            Log.d("WHYTAG", "test url: " + okRequest.url)
            Log.d("WHYTAG", "test code: ${response.code}")
            Log.d("WHYTAG", "test body: ${response.body?.string()}")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("WHYTAG", "test Exception: $e")
        } finally {
            // Runs on every path, including when execute threw and response stayed null.
            response?.body?.close()
        }
    }

    /**
     * The asynchronous form of executeSync: the request and then its outcome are logged, and no
     * caller is ever told the result.
     */
    fun enqueueLogged(okRequest: Request){
        Log.d("WHYTAG", "test1: 打印参数")
        Log.d("WHYTAG", "test1: ${okRequest.method}")
        Log.d("WHYTAG", "test1  ${okRequest.url}")
        Log.d("WHYTAG", "test1: ${okRequest.body}")
        Log.d("WHYTAG", "test1: ${okRequest.headers}")
        client.newCall(okRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("WHYTAG", "onFailure: test1 url: " + okRequest.url)
                Log.d("WHYTAG", "onFailure: test1 Exception ${e.message}")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                Log.d("WHYTAG", "test1 onResponse url: " + okRequest.url)
                Log.d("WHYTAG", "test1 onResponse code: ${response.code} body ${response.body?.string()}")
            }

        })
    }

    /**
     * Sends a GET with no headers to a fixed URL and only logs the status and body.
     */
    fun fetchHomeTabs(){
        val okRequest = Request.Builder().url("http://api.tvhome.example/v1/tvos/getHomeTabs?type=1").build()
        client.newCall(okRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("WHYTAG", "onFailure: test2 url: " + okRequest.url)
                Log.d("WHYTAG", "onFailure: test2 Exception ${e.message}")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                Log.d("WHYTAG", "test2 onResponse url: " + okRequest.url)
                Log.d("WHYTAG", "test2 onResponse code: ${response.code} body ${response.body?.string()}")
            }

        })
    }

    companion object {
        /**
         * NetworkCallback logs under this tag too.
         */
        const val TAG = "MiniApp-JsApi-Network"
    }
}
