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
import app.account.TestLogin
import app.account.TestLogin.waitFor
import app.apps.adapter.DeviceAdapter2
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.network.data.account.SelsarixUserInfo
import remote.RemoteTestLink
import user.session.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import user.UserManager
import java.time.Duration

/**
 * The device list page that the home tab opens: once the user signs in, the account's TVs get their
 * rows from DeviceAdapter2, the linked one its connected row, and the search hint turns into
 * the empty hint once ten seconds pass with no TV (the binding adapters that show and hide them); the
 * drag-to-connect list places the TV too.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceListActivity2Test {
    companion object {
        /** Started before the app, whose device-server client reads its address. */
        @JvmStatic
        @BeforeClass
        fun server() {
            LoopbackServer.start()
        }
    }

    private val server = LoopbackServer.start()

    @After
    fun tearDown() = UserManager.getInstance().clear()

    /** Moves the main clock on by the given seconds, leaving the device lookups time to answer. */
    private fun idle(seconds: Int) = repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /** Moves the main clock on until [done], for ten seconds at most. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) idle(1)
    }

    @Test
    fun afterSignInTheAccountsTvsGetRowsAndTheLinkedOneItsConnectedRow() {
        UserManager.getInstance().clear() // as in a fresh process: nobody signed in when the app starts
        val page = Robolectric.buildActivity(DeviceListActivity2::class.java).setup()
        val list = page.get().findViewById<RecyclerView>(R.id.device_list)
        val login = TestLogin.login(server, "13800000093")
        registerTv(server, """{"cid":"tv-cid-93","device_id":"tv-93","device_name":"书房电视","uid":"${login.open_id}"}""")
        registerTv(server, """{"cid":"tv-cid-94","device_id":"tv-94","device_name":"客厅电视","uid":"${login.open_id}"}""")
        // The user signs in after the app's start, as the login page does.
        UserSessionManager.saveLoginState(SelsarixUserInfo().apply { open_id = login.open_id }, login.access_token)
        fun rows(): List<View> {
            idle(1)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        until { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("书房电视", "客厅电视"), rows().map { it.findViewById<TextView>(R.id.more_tv).text.toString() })
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.name_tv).visibility)

        // The linked TV moves to the top in its connected row.
        try {
            RemoteTestLink.link(CLDevice(cid = "tv-cid-94", device_id = "tv-94", device_name = "客厅电视", uid = login.open_id, online_status = 1))
            until { list.adapter!!.getItemViewType(0) == DeviceAdapter2.TYPE_CONNECTED }
            val connected = rows()[0]
            assertEquals("客厅电视", connected.findViewById<TextView>(R.id.name_tv).text.toString())
            assertEquals("已连接", connected.findViewById<TextView>(R.id.status_tv).text.toString())
        } finally {
            RemoteTestLink.link(null)
            page.pause().stop().destroy()
        }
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
