/*
 * Wraps a native result as a "bridgeResponse" JSON message tagged with the caller's methodId. It
 * then sends that message to the mini-program web activity as a JS callback.
 */
package app.miniapp

import callback.FlutterResult
import com.alibaba.fastjson.JSONObject
import com.selsarix.link.miniprogram.MpWebActivity
import java.lang.ref.WeakReference

class BridgeResponder: FlutterResult {
    private var methodId = ""
    /**
     * Held weakly so a pending result does not keep a closed activity alive. If the activity is
     * gone, the response is dropped.
     */
    private var weakActivity: WeakReference<MpWebActivity>

    constructor(methodId: String, wrActivity: WeakReference<MpWebActivity>){
        this.methodId = methodId
        this.weakActivity = wrActivity
    }

    /**
     * Only data reaches the page; code and errorMessage are ignored.
     */
    override fun onResult(code: Int, errorMessage: String?, data: Map<String, Any>?) {
        val params: MutableMap<String, Any?> = HashMap()
        params["methodId"] = methodId
        params["response"] = data
        val args: MutableMap<String, Any> = HashMap()
        args["method"] = "bridgeResponse"
        args["params"] = params
        args["contextId"] = ""
        val jsonParams = JSONObject(args)
        val jsCode = jsonParams.toString()
        weakActivity.get()?.sendJsCallback(jsCode)
    }

}
