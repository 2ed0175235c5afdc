/*
 * A full-screen activity hosts a WebView that loads the URL passed in the intent and links page
 * JavaScript with native code. Calls from the page go through MpJsBridge, registered as
 * "cyridexMpWeb", into JsBridgeHandler as what=1 messages. The handler parses their JSON and sends
 * them to the shared JsApiBridge through invokeNative. Results come back through sendJsCallback as
 * what=2 messages, which the handler evaluates by calling javaCallMpWeb in the page. The handler
 * runs on the main looper and holds the activity only weakly.
 */
package com.selsarix.link.miniprogram

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.miniapp.BridgeResponder
import app.miniapp.MpJsBridge
import com.alibaba.fastjson.JSON
import com.selsarix.link.R
import miniapp.bridge.JsApiBridge
import java.lang.ref.WeakReference

class MpWebActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        var bridge: JsApiBridge? = null

        fun start(context: Context, url: String) {
            val intent = Intent(context, MpWebActivity::class.java)
            intent.putExtra("url", url)
            // NEW_TASK lets callers start this activity from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(
                intent, ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.push_bottom_in, R.anim.alpha_outer
                ).toBundle()
            )
        }
    }

    private lateinit var mWebView: WebView
    /**
     * Created lazily during onCreate and bound to the main looper, so messages from any thread are
     * handled on the UI thread.
     */
    private val handler by lazy { JsBridgeHandler(this) }
    private val initialUrl by lazy {
        intent?.getStringExtra("url") ?: "https://beta-webapp.example/demo/a1/testMpWeb/"
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        mWebView = WebView(this)
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.setSupportZoom(true)
        mWebView.settings.setAllowFileAccess(true)
        // File access stays on, but pages loaded from file URLs cannot read other files or reach
        // other origins.
        mWebView.settings.setAllowFileAccessFromFileURLs(false)
        mWebView.settings.setAllowUniversalAccessFromFileURLs(false)
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        mWebView.requestFocus()
        // The interface is registered before loadUrl so the page can see it from its first script.
        mWebView.addJavascriptInterface(MpJsBridge(handler), "cyridexMpWeb")
        mWebView.loadUrl(initialUrl)
        setContentView(mWebView)
        bridge = JsApiBridge(this, handler)
    }

    override fun onDestroy() {
        // Pending messages are dropped so no callback touches the WebView after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun sendJsCallback(str: String) {
        // what=2 marks a result for the page, and posting it makes the method callable from any
        // thread.
        handler.sendMessage(Message.obtain().apply {
            what = 2
            obj = str
        })
    }

    class JsBridgeHandler(obj: MpWebActivity) : Handler(Looper.getMainLooper()) {
        private val activityRef = WeakReference(obj)
        override fun handleMessage(msg: Message) {
            // A message that arrives after the activity has been collected is silently ignored.
            val activity = activityRef.get() ?: return

            when (msg.what) {
                1 -> {
                    // The expected payload is
                    // {"methodId":…,"request":{"module":…,"method":…,"params":{…}}}. A missing
                    // field or a non-string value throws here on the main thread.
                    val payload = msg.obj as String
                    val json = JSON.parseObject(payload)
                    val request = json.getJSONObject("request")
                    val methodId = json.get("methodId") as String
                    val module = request.get("module") as String
                    val method = request.get("method") as String
                    val params = request.getJSONObject("params")
                    val paramsMap = params.toMap()
                    val responder = BridgeResponder(methodId, activityRef)
                    bridge!!.invokeNative(module, method, paramsMap, responder)
                }

                2 -> {
                    val paramResult = msg.obj as String
                    // toJSONString on a String produces a quoted, escaped literal, so a"b reaches
                    // the page as the single argument "a\"b".
                    activity.mWebView.loadUrl("javascript:javaCallMpWeb(${JSON.toJSONString(paramResult)})")
                }
            }
        }

    }
}
