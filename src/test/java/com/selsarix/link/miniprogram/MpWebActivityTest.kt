package com.selsarix.link.miniprogram

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.miniapp.MpJsBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The WebView mini program: a page's JS API call goes through the bridge and is answered in the page. */
@RunWith(RobolectricTestRunner::class)
class MpWebActivityTest {
    @Test
    fun pageCallIsAnsweredThroughJavaCallMpWeb() {
        val url = "http://127.0.0.1:1/demo/"
        val intent = Intent(RuntimeEnvironment.getApplication(), MpWebActivity::class.java).putExtra("url", url)
        val page = Robolectric.buildActivity(MpWebActivity::class.java, intent).setup().get()
        val web = shadowOf(page.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView)
        assertEquals(url, web.lastLoadedUrl)

        val js = web.getJavascriptInterface("cyridexMpWeb") as MpJsBridge
        js.mpCall("""{"methodId":"m1","request":{"module":"storage","method":"setKey","params":{"key":"k","value":"v1"}}}""")
        js.mpCall("""{"methodId":"m2","request":{"module":"storage","method":"getKey","params":{"key":"k"}}}""")
        shadowOf(Looper.getMainLooper()).idle()

        val answer = web.lastLoadedUrl
        assertTrue(answer, answer.startsWith("javascript:javaCallMpWeb("))
        assertTrue(answer, answer.contains("m2") && answer.contains("bridgeResponse") && answer.contains("v1"))
    }
}
