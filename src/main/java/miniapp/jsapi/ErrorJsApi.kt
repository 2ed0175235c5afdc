/*
 * Turns a white-screen timeout signal from the mini-program into a LoadMpErrorEvent on the default
 * EventBus, so load-failure subscribers can react. Nothing is returned through result.
 */
package miniapp.jsapi

import android.content.Context
import android.os.Handler
import android.util.Log
import miniapp.bridge.JsModuleHandler
import callback.FlutterResult
import events.LoadMpErrorEvent
import org.greenrobot.eventbus.EventBus

/**
 * 异常处理模块
 */
class ErrorJsApi(
    val context: Context,
    val handle: Handler? = null
) : JsModuleHandler() {

    override fun invokeModule(method: String?, params: Map<String, Any>?, result: FlutterResult?) {
        when(method) {
            "whiteScreenIfWaitLongTime" -> {
                handleWhiteScreenTimeout()
            }
            else -> Log.e(TAG, "Not impl $method")
        }
    }

    /**
     * 处理小程序加载超时导致的白屏问题
     */
    fun handleWhiteScreenTimeout() {
        // Delivered to subscribers of LoadMpErrorEvent registered on the default bus, with a fixed
        // load-timeout message.
        EventBus.getDefault().post(LoadMpErrorEvent("小程序加载超时"))
    }

    companion object {
        const val TAG = "MiniApp-JsApi-Error"
    }
}
