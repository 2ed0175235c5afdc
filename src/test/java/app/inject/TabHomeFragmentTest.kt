package app.inject

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.apps.adapter.HomeAppsAdapter
import com.google.gson.JsonObject
import com.selsarix.link.R
import com.selsarix.link.home.HomeActivity
import com.selsarix.link.home.device.DeviceListActivity2
import loopback.LoopbackServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Home tab: with no TV the header offers to add one; local apps come first, then the server's. */
@RunWith(RobolectricTestRunner::class)
class TabHomeFragmentTest {

    private fun app(name: String, minMem: String) = JsonObject().apply {
        addProperty("id", 9); addProperty("app_type", "miniprogram"); addProperty("app_name", name)
        addProperty("subtitle", ""); addProperty("min_mem", minMem); addProperty("android_native", "applink://x")
        addProperty("mp_code", ""); addProperty("bg_color", "")
    }

    @Test
    fun noDeviceHeaderThenLocalAndServerAppsThatFitTheTvMemory() {
        @Suppress("UNCHECKED_CAST")
        (LoopbackServer.start().state["homeApps"] as MutableList<JsonObject>).apply {
            clear(); add(app("天气", "")); add(app("大型游戏", "6"))
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        fun adapter() = home.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as HomeAppsAdapter?
        while ((adapter()?.data?.size ?: 0) < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20); ShadowLooper.idleMainLooper()
        }
        val adapter = adapter()!!
        // No TV means no RAM entry, so the app that needs 6 GB is left out.
        assertEquals(listOf("影视", "投屏", "天气"), adapter.data.map { it.appName })

        adapter.headerLayout!!.findViewById<View>(R.id.add_device).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(DeviceListActivity2::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
