package com.selsarix.link.home.device

import androidx.recyclerview.widget.RecyclerView
import com.selsarix.link.R
import com.selsarix.link.home.HomeActivity
import loopback.TvSetup.logIn
import loopback.TvSetup.registerTv
import loopback.TvSetup.waitFor
import com.selsarix.link.module.views.DragConnectView
import loopback.LoopbackServer
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** START-9 device list and START-10 drag-to-connect list: both show the account's TVs. */
@RunWith(RobolectricTestRunner::class)
class DeviceListActivity2Test {
    private val server = LoopbackServer.start()

    @Test
    fun listShowsTheAccountsTvOnceHomeHasRefreshedThem() {
        registerTv(server, """{"cid":"tv-cid-91","device_id":"tv-cid-91","device_name":"卧室电视","uid":"${logIn(server, "13800000091")}"}""")
        // The home tab reloads the account's TVs each time it resumes.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val list = Robolectric.buildActivity(DeviceListActivity2::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.device_list)
        waitFor {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            recycler.adapter?.itemCount == 1
        }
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
