package com.selsarix.link.module.family.video

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selsarix.link.R
import com.selsarix.network.data.account.SelsarixUserInfo
import loopback.AlbumFamilyRoutes
import loopback.LoopbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.RemoteTestLink
import user.UserManager

/** The TV's watch history comes from the history server ten at a time, a day header above each day's records. */
@RunWith(RobolectricTestRunner::class)
class VideoRecordActivityTest {
    @After
    fun signOut() = UserManager.getInstance().clear()

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { what }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun firstPageShowsTenRecordsUnderTheirDayAndLoadMoreAddsTheRest() {
        val server = LoopbackServer.start()
        // No TV selected: the history of the default source is asked for.
        RemoteTestLink.link(null)
        (server.state[AlbumFamilyRoutes.WATCH_HISTORY] as MutableMap<String, List<Map<String, Any>>>)["tencent"] =
            (1..12).map { mapOf("createTime" to 0, "lastViewDate" to "2021-03-04 20:00:00", "extraInfo" to "{}", "index" to it,
                "point" to 0, "totalLength" to 0, "provider" to "p", "title" to "片$it") }
        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { open_id = "family-user"; access_token = "t" })

        val screen = Robolectric.buildActivity(VideoRecordActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.record_recycler_view)
        idleUntil("history not listed") { list.adapter?.itemCount == 11 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.empty_view).visibility)

        screen.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).autoLoadMore()
        idleUntil("second page not added") { list.adapter?.itemCount == 13 }
    }
}
