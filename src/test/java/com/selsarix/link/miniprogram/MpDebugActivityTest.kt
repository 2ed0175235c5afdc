package com.selsarix.link.miniprogram

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.link.R
import com.selsarix.link.module.lab.EnvConfigActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mini-program debug screen, from the debug hub: loads open the WebView and are kept newest first. */
@RunWith(RobolectricTestRunner::class)
class MpDebugActivityTest {
    @Test
    fun loadsOpenTheWebContainerAndHistoryKeepsEachUrlOnceNewestFirst() {
        val hub = Robolectric.buildActivity(EnvConfigActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.mini_program_layout).performClick()
        val page = Robolectric.buildActivity(MpDebugActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        page.findViewById<RadioButton>(R.id.rbWeb).isChecked = true
        val app = RuntimeEnvironment.getApplication()

        for (url in listOf("http://dev.example/a/", "http://dev.example/b/", "http://dev.example/a/")) {
            page.findViewById<EditText>(R.id.etDebugUrl).setText(url)
            page.findViewById<TextView>(R.id.tvLoad).performClick()
            val opened = shadowOf(app).nextStartedActivity ?: shadowOf(page).nextStartedActivity
            assertEquals(MpWebActivity::class.java.name, opened.component!!.className)
            assertEquals(url, opened.getStringExtra("url"))
        }
        page.findViewById<EditText>(R.id.etDebugUrl).setText("ftp://dev.example/c/")
        page.findViewById<TextView>(R.id.tvLoad).performClick()

        val history = page.findViewById<RecyclerView>(R.id.rvHistory)
        history.measure(0, 0); history.layout(0, 0, 1080, 2000)
        assertEquals(2, history.childCount)
        assertEquals("http://dev.example/a/", history.getChildAt(0).findViewById<TextView>(R.id.tvUrl).text.toString())
        assertEquals("http://dev.example/b/", history.getChildAt(1).findViewById<TextView>(R.id.tvUrl).text.toString())
    }
}
