/*
 * Handles window closing and logging requests from the mini-program. closeWindow finishes the
 * hosting screen only when the held context is an Activity. log writes the parameters to Logcat;
 * invokeModule does not pass its response to result.
 */
package miniapp.jsapi

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import miniapp.bridge.JsModuleHandler
import miniapp.bridge.ResponseBuilder
import callback.FlutterResult

/**
 * 基础模块
 */
class BasicJsApi(
    val context: Context,
    val handle: Handler? = null
) : JsModuleHandler() {

    override fun invokeModule(method: String?, params: Map<String, Any>?, result: FlutterResult?) {
        when(method) {
            "closeWindow" -> {
                result?.onResult(0, "", closeWindow())
            }
            "log" -> {
                log(params)
            }
            else -> Log.e(TAG, "Not impl $method")
        }
    }

    fun closeWindow(): Map<String, Any?> {
        // as? yields null for a non-Activity context such as the application context, which leads
        // to the error map instead of finishing anything.
        return (context as? Activity)?.let {
            it.finish()
            ResponseBuilder.buildSuccessResponse()
        } ?: ResponseBuilder.buildResponse(errorMsg = "Context is not instance activity")
    }

    fun log(paramsMap: Map<String, Any>?): Map<String, Any?> {
        Log.d(TAG, paramsMap?.toString() ?: "No params")
        return ResponseBuilder.buildSuccessResponse()
    }

    companion object {
        const val TAG = "MiniApp-JsApi-Basic"
    }
}
