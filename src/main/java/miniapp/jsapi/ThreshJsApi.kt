/*
 * Answers the "jsbundlePath" bridge call with the app's cache directory; any other method is only
 * logged, and its callback is never called.
 */
package miniapp.jsapi

import android.content.Context
import android.os.Handler
import android.util.Log
import miniapp.bridge.JsModuleHandler
import miniapp.bridge.ResponseBuilder
import callback.FlutterResult

class ThreshJsApi(val context: Context, val handler: Handler? = null) : JsModuleHandler() {
    companion object {
        const val TAG = "MiniApp-JsApi-Thresh"
    }

    override fun invokeModule(method: String?, params: Map<String, Any>?, callBack: FlutterResult?) {
        when (method) {
            "jsbundlePath" -> {
                callBack?.onResult(0, "", getCacheData())
            }
            else -> {
                Log.e(TAG, "Not impl $method ")
            }
        }
    }

    private fun getCacheData(): Map<String, Any?> {
        // The value under "data" is the cacheDir File object itself, not a path String.
        return ResponseBuilder.buildSuccessResponse(mapOf("data" to context.cacheDir))
    }
}
