package com.selsarix.link.event.handler

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selsarix.link.R
import com.selsarix.link.cyridex.connect.view.TVStatusDialog
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.link.event.CyridexEvent
import com.selsarix.link.event.PackageStatusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** TV commands become screens and events. */
@RunWith(RobolectricTestRunner::class)
class EventHandlerTest {
    private val posted = mutableListOf<PackageStatusEvent>()

    @Subscribe
    fun onPackages(event: PackageStatusEvent) {
        posted += event
    }

    @Before
    fun register() {
        EventHandler.getInstance().register()
        EventBus.getDefault().register(this)
    }

    @After
    fun unregister() {
        EventHandler.getInstance().unregister()
        EventBus.getDefault().unregister(this)
    }

    private fun send(content: String) {
        EventBus.getDefault().post(CyridexEvent("tv-1", CLMessage("phone", "tv-1", content)))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun standbyCommandOpensTheTvStatusDialog() {
        send("""{"cmd":"server_ai_standby"}""")
        val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(TVStatusDialog::class.java.name, next.component?.className)

        val dialog = Robolectric.buildActivity(TVStatusDialog::class.java, next).setup().get()
        assertEquals(dialog.getString(R.string.tv_status_standby), dialog.findViewById<TextView>(R.id.title_text).text.toString())
    }

    @Test
    fun packageStatusTakesOneObjectOrAnArray() {
        send("""{"cmd":"package_status","content":"{\"pkg\":\"a\"}"}""")
        send("""{"cmd":"package_status","content":"[{\"pkg\":\"a\"},{\"pkg\":\"b\"}]"}""")
        assertEquals(listOf(1, 2), posted.map { it.content.size })
    }
}
