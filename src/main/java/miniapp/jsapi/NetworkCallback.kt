/*
 * Reports one OkHttp call outcome through the optional result: an IOException becomes an error
 * reply with httpCode -1, while any response, whatever its status code, becomes a success reply.
 */
package miniapp.jsapi

import android.util.Log
import miniapp.bridge.ResponseBuilder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import callback.FlutterResult
import java.io.IOException

class NetworkCallback(
    private val result: FlutterResult?
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        val message = e.message.toString()
        Log.d(NetworkJsApi.TAG, "Exception $message")
        result?.onResult(0, "", ResponseBuilder.buildResponse(errorMsg = message, other = mapOf("httpCode" to -1, "content" to message)))
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val code = response.code
        // The whole body is read into memory here, and a null body is sent as empty content.
        val body = response.body?.string()
        Log.d(NetworkJsApi.TAG, "code $code body $body")

        result?.onResult(0, "", ResponseBuilder.buildSuccessResponse(mapOf("httpCode" to code, "content" to (body?:""))))
    }
}
