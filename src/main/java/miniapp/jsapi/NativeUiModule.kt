package miniapp.jsapi

import android.content.Context
import android.os.Handler
import android.util.Log
import app.callback.ISimpleCallback
import app.cyridex.MPApiManager
import callback.FlutterResult
import miniapp.bridge.JsModuleHandler
import miniapp.bridge.ResponseBuilder

/**
 * 原生界面模块: full-screen switch and the floating window of the app process
 */
class NativeUiModule(val context: Context, val handler: Handler? = null) : JsModuleHandler() {

    override fun invokeModule(method: String?, params: Map<String, Any>?, callback: FlutterResult?) {
        when (method) {
            "setFullScreen" -> callback?.onResult(0, "", setFullScreen(params))
            "openView" -> openView(params, callback)
            else -> Log.e(TAG, "Not impl $method")
        }
    }

    private fun setFullScreen(params: Map<String, Any>?): Map<String, Any?> {
        val visible = params?.get("visible") as Boolean?
            ?: return ResponseBuilder.buildResponse(errorMsg = "visible cannot be null")
        MPApiManager.getNativeUiModule()?.setFullScreen(visible)
        return ResponseBuilder.buildSuccessResponse()
    }

    /**
     * Answers when the window is closed.
     */
    private fun openView(params: Map<String, Any>?, callback: FlutterResult?) {
        val windowId = (params?.get("windowId") as Number?)?.toLong()
        if (windowId == null) {
            callback?.onResult(-1, "windowId cannot be null", ResponseBuilder.buildResponse(errorMsg = "windowId cannot be null"))
            return
        }
        MPApiManager.getNativeUiModule()?.openView(
            windowId, params?.get("title") as String?, params?.get("content") as String?,
            object : ISimpleCallback.SimpleCallbackStub() {
                override fun callback() {
                    callback?.onResult(0, "", ResponseBuilder.buildSuccessResponse())
                }
            })
    }

    companion object {
        const val TAG = "MiniApp-JsApi-NativeUi"
    }
}
