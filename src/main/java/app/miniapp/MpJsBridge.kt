/*
 * Lets page JavaScript call mpCall, which hands its string to the handler's thread as message 1.
 */
package app.miniapp

import android.os.Handler
import android.os.Message
import android.webkit.JavascriptInterface

class MpJsBridge(private val handler: Handler) {
    @JavascriptInterface
    fun mpCall(str: String) {
        val msg = Message.obtain()
        msg.what = 1
        msg.obj = str
        handler.sendMessage(msg)
    }
}
