package com.selsarix.link.cyridex.connect.status

import app.account.TestLogin
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.apps.adapter.HomeAppsAdapter
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.AuthInfo
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.home.HomeActivity
import com.selsarix.link.home.device.DeviceListActivity2
import remote.RemoteTestLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With a TV selected, the home tab's header shows its name and opens the device list. */
@RunWith(RobolectricTestRunner::class)
class DeviceStatusViewTest {
    /** Later tests in this process find no TV selected. */
    @After
    fun unlink() = RemoteTestLink.link(null)

    @Test
    fun selectedTvShowsInTheHomeHeader() {
        // Connected, as the app keeps a selected TV only while its link holds
        RemoteTestLink.link(CLDevice(cid = "tv-cid-73", device_name = "卧室电视", online_status = 1, auth_info = AuthInfo(auth_type = 3)))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        fun header() = (home.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as HomeAppsAdapter?)
            ?.headerLayout?.getChildAt(0)
        TestLogin.waitFor { (header() as? DeviceStatusView)?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "卧室电视" }

        header()!!.findViewById<View>(R.id.tv_info_layout).performClick()
        assertEquals(DeviceListActivity2::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
