/*
 * Routes calls from the JS side to native modules chosen by name. The constructor registers one
 * handler per module name, all built with the same context and handler. invokeNative looks up the
 * module and hands it the method, parameters and a wrapping callback; the wrapper logs the outcome
 * before forwarding code, reason and result to the caller's callback. Calls naming an unregistered
 * module are only logged.
 */
package miniapp.bridge

import android.content.Context
import android.os.Handler
import android.util.Log
import app.bridge.JsBridge
import callback.FlutterResult
import miniapp.jsapi.AccountJsApi
import miniapp.jsapi.BaseJsApi
import miniapp.jsapi.BasicJsApi
import miniapp.jsapi.DatalogJsApi
import miniapp.jsapi.ErrorJsApi
import miniapp.jsapi.NativeUiModule
import miniapp.jsapi.NetworkJsApi
import miniapp.jsapi.ProtocolModule
import miniapp.jsapi.StorageModule
import miniapp.jsapi.SystemJsApi
import miniapp.jsapi.ThreshJsApi

class JsApiBridge(context: Context, handler: Handler) : JsBridge(context, handler) {
    /**
     * Fixed after init; keys are the module names callers pass to invokeNative.
     */
    private val modules: Map<String, JsModuleHandler>

    companion object {
        const val LOG_TAG: String = "MiniApp-JsApi"
        // With a null callback the result is logged and then dropped.
        private fun dispatchResult(
            method: String?, callback: FlutterResult?,
            code: Int, reason: String?, bridgeResult: Map<String, Any?>?
        ) {
            Log.d(
                LOG_TAG, "Invoke native [" + method + "] result: "
                        + "code=" + code + " reason=" + reason
                        + " bridgeResult=" + bridgeResult?.entries
            )
            callback?.onResult(code, reason, bridgeResult)
        }
    }

    init {
        val modules = LinkedHashMap<String, JsModuleHandler>()
        modules["baseinfo"] = BaseJsApi(context, handler)
        modules["account"] = AccountJsApi(context, handler)
        modules["system"] = SystemJsApi(context, handler)
        modules["storage"] = StorageModule(context, handler)
        modules["datalog"] = DatalogJsApi(context, handler)
        modules["protocol"] = ProtocolModule(context, handler)
        modules["network"] = NetworkJsApi(context, handler)
        modules["nativeui"] = NativeUiModule(context, handler)
        modules["error"] = ErrorJsApi(context, handler)
        modules["base"] = BasicJsApi(context, handler)
        modules["thresh"] = ThreshJsApi(context, handler)
        this.modules = modules
    }

    override fun invokeNative(
        module: String?, method: String?,
        params: Map<String, Any>?, callback: FlutterResult?
    ) {
        // A null or unknown module name misses here and falls to the error branch.
        val handler = modules[module]
        if (handler != null) {
            Log.d(
                LOG_TAG, ("Invoke native:" + "module=" + module + ", "
                        + "method=" + method + ", " + "params=" + params + ", " + "callback=" + callback)
            )
            handler.invokeModule(method, params, FlutterResult { code, reason, result ->
                dispatchResult(
                    method, callback, code, reason, result
                )
            })
        } else {
            // The caller's callback is never invoked in this case, so it receives no result.
            Log.e(LOG_TAG, "Module $module $method not register in $modules")
        }
    }
}
