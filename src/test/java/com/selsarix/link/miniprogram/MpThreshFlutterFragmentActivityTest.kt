package com.selsarix.link.miniprogram

import android.content.Intent
import android.view.View
import app.channel.FlutterChannel
import app.miniapp.MiniAppFragment
import app.miniapp.MiniAppInfo
import com.selsarix.link.R
import com.selsarix.network.coroutines.data.MpData
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import jsmodule.JsModuleManager
import loopback.MpServerRule
import miniapp.upgrade.MpVersionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mini-program container, a JS API call from its Flutter side and a switch to another mini program, reloaded on the Flutter side's call. */
@RunWith(RobolectricTestRunner::class)
class MpThreshFlutterFragmentActivityTest {
    @get:Rule
    val mp = MpServerRule()

    @Test
    fun opensLoadsTheBundleReportsUseAndAnswersJsApiCalls() {
        val url = mp.publish(9501, "notes", "便签", "记点东西", js = "var notes = 1;")
        val app = RuntimeEnvironment.getApplication()
        mp.online()
        MpThreshFlutterFragmentActivity.start(app, MpData(9501, "notes", "便签", "便签", "", "记点东西", "1.0.0", url, "loopback", "personal"))

        val controller = Robolectric.buildActivity(MpThreshFlutterFragmentActivity::class.java,
            shadowOf(app).nextStartedActivity).setup()
        val page = controller.get()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_capsule_more).visibility)
        mp.idleUntil { mp.userLists().recent.contains(9501L) && MpVersionStore.getValue(app, "9501") != null }
        assertEquals(listOf(9501L), mp.userLists().recent)
        assertEquals("1.0.0", MpVersionStore.getValue(app, "9501"))
        assertFalse(page.isFinishing)

        val fragment = page.supportFragmentManager.findFragmentByTag("flutter_fragment") as MiniAppFragment
        val answers = mutableListOf<Any?>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add(errorCode) }
            override fun notImplemented() { answers.add("notImplemented") }
        }
        fun call(method: String, params: Map<String, Any>) = assertTrue(fragment.flutterEngine!!.dartExecutor.callFromDart(
            FlutterChannel.CHANNEL, MethodCall("methodChannel_flutter_call_native",
                mapOf("module" to "storage", "method" to method, "params" to params)), result))
        call("setKey", mapOf("key" to "color", "value" to "blue"))
        call("getKey", mapOf("key" to "color"))
        assertEquals(2, answers.size)
        assertEquals("blue", (answers[1] as Map<*, *>)["value"])

        // Another mini program sent to the open container: the engine reloads with it.
        val sent = fragment.flutterEngine!!.dartExecutor.sentToDart
        val todoUrl = mp.publish(9502, "todo", "待办", "记待办", js = "var todo = 1;")
        controller.newIntent(Intent(app, MpThreshFlutterFragmentActivity::class.java).putExtra("extraMpData",
            MpData(9502, "todo", "待办", "待办", "", "记待办", "1.0.0", todoUrl, "loopback", "personal")))
        assertEquals("methodChannel_js_call_flutter", sent.last().method)
        assertEquals(mapOf("method" to "reload"), sent.last().arguments)
        assertEquals("todo", MiniAppInfo.miniAppCode)
        assertEquals(9502L, page.mpData.id)

        // Its Flutter side then asks for the reload: the engine runs the new bundle.
        val todo = JsModuleManager.getInstance().getModule("9502").executor
        assertFalse(todo.contains("todo"))
        assertTrue(fragment.flutterEngine!!.dartExecutor.callFromDart(FlutterChannel.CHANNEL,
            MethodCall("methodChannel_flutter_call_native", mapOf("method" to "reload")), result))
        mp.idleUntil { todo.contains("todo") }
        assertTrue(todo.contains("todo"))
    }

    @Test
    fun opensWithoutMiniProgramDataAndClosesAgain() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MpThreshFlutterFragmentActivity::class.java,
            Intent(app, MpThreshFlutterFragmentActivity::class.java)).create()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }
}
