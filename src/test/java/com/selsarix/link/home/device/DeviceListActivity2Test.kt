package com.selsarix.link.home.device

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.link.R
import com.selsarix.link.module.views.DragConnectView
import device2.LinkProviders
import kotlinx.coroutines.runBlocking
import loopback.LoopbackServer
import loopback.TvSetup.logIn
import loopback.TvSetup.registerTv
import app.account.TestLogin.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import user.UserManager
import java.time.Duration

/**
 * The device list page that the home tab opens (START-9): the account's TV gets its row from DeviceAdapter2
 * (MP-16), and the search hint turns into the empty hint once ten seconds pass with no TV (COM-12,
 * the binding adapters that show and hide them); the drag-to-connect list (START-10) places the TV too.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceListActivity2Test {
    private val server = LoopbackServer.start()

    @After
    fun tearDown() = UserManager.getInstance().clear()

    /** Moves the main clock on by the given seconds, leaving the device lookups time to answer. */
    private fun idle(seconds: Int) = repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    @Test
    fun accountTvGetsItsRow() {
        registerTv(server, """{"cid":"tv-cid-93","device_id":"tv-93","device_name":"书房电视","uid":"${logIn(server, "13800000093")}"}""")
        // The process keeps one device repository; a newly registered TV shows after its refresh.
        runBlocking { LinkProviders.deviceRepo.refresh() }

        val page = Robolectric.buildActivity(DeviceListActivity2::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.device_list)
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) idle(1)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        assertEquals("书房电视", list.getChildAt(0).findViewById<TextView>(R.id.more_tv).text.toString())
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.name_tv).visibility)
    }

    @Test
    fun withNoTvTheSearchHintTurnsIntoTheEmptyHint() {
        runBlocking { LinkProviders.deviceRepo.refresh() }
        val page = Robolectric.buildActivity(DeviceListActivity2::class.java).setup().get()
        val search = page.findViewById<ViewGroup>(R.id.search_layout)
        idle(1)
        assertEquals(View.VISIBLE, search.getChildAt(1).visibility)
        assertEquals(View.GONE, search.getChildAt(2).visibility)

        idle(11)
        assertEquals(View.GONE, search.getChildAt(1).visibility)
        assertEquals(View.VISIBLE, search.getChildAt(2).visibility)
    }

    @Test
    fun dragListPlacesTheAccountsTvAsABubble() {
        registerTv(server, """{"cid":"tv-cid-92","device_id":"tv-cid-92","device_name":"书房电视","uid":"${logIn(server, "13800000092")}"}""")
        val list = Robolectric.buildActivity(DeviceListActivity::class.java).setup().get()
        waitFor { ShadowLog.getLogsForTag(DeviceListActivity.TAG).any { it.msg.startsWith("devices change: new=") && it.msg.contains("tv-cid-92") } }
        // An id the view already holds is updated in place (null), a new one would be added.
        assertNull(list.findViewById<DragConnectView>(R.id.dragConnectView).upsertItem("tv-cid-92", "书房电视"))
    }
}
