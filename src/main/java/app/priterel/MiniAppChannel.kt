/*
 * Connects Flutter method-channel calls to native handling, with the engine and JS bridge passed
 * up to the FlutterChannel base class. Only a "methodChannel_flutter_call_native" call whose
 * params map has "method" set to "reload" does any work. That call asks the bridge to execute its
 * bundle and reports the outcome later through the constructor callbacks.
 */
package app.priterel

import android.util.Log
import callback.JsCallback
import app.channel.FlutterChannel
import app.engine.JsBridge
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MiniAppChannel(
    flutterEngine: FlutterEngine?,
    private val engineService: JsBridge,
    private val onReloadAndExecuteJsBundleSuccess:()->Unit,
    private val onReloadAndExecuteJsBundleFailed:((Int, String?, Any?)->Unit)?=null
) : FlutterChannel(flutterEngine, engineService){


    /**
     * Returns Unit when a reload was started and null for anything else. The reload runs without
     * being waited on, and result is never used here.
     */
    override fun handleMethodCall(module: String?, method: String?, params: Any?, result: MethodChannel.Result?): Any? {
        return when (method) {
            "methodChannel_flutter_call_native" -> {
                // If params is not a Map, the safe cast gives null, so the call falls through to
                // the null branch.
                when ((params as? Map<*, *>)?.get("method")) {
                    "reload" -> {
                        engineService.executeBundle(object :JsCallback{
                            override fun success(data: Any?) {
                                Log.d(CHANNEL_NAME,"MpMethodChannel:Reload success $data")
                                onReloadAndExecuteJsBundleSuccess.invoke()
                            }

                            override fun onFailure(code: Int, message: String?, data: Any?) {
                                Log.d(CHANNEL_NAME, "MpMethodChannel:Reload failed $code$message$data")
                                // The failure callback is optional; when it was not supplied, a
                                // failed reload is only logged.
                                onReloadAndExecuteJsBundleFailed?.invoke(code,message,data)
                            }

                        })
                        // Returning Unit rather than null marks the call as handled.
                        Unit
                    }

                    else -> null
                }
            }
            else -> null
        }

    }

    companion object{
        const val  CHANNEL_NAME="MiniApp-Channel"
    }



}
