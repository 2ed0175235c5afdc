package com.selsarix.link.module.remote

import android.os.Looper
import android.view.View
import app.delegates.SpUtils
import androidx.viewpager2.widget.ViewPager2
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.CLDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import remote.RemoteControlFragment
import remote.RemoteTestLink
import remote.TouchControlFragment

/** The remote opens on the key page; its tabs switch to the air-mouse and touch pages. */
@RunWith(RobolectricTestRunner::class)
class RemoteControllerActivityTest {
    /** Later test classes in this process find no link. */
    @After
    fun unlink() = RemoteTestLink.link(null)


    private fun clickTab(activity: RemoteControllerActivity, title: String) {
        val found = ArrayList<View>()
        activity.findViewById<View>(R.id.tabLayout).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensOnTheKeyPageAndTabsSwitchPages() {
        RemoteTestLink.link(null)
        val activity = Robolectric.buildActivity(RemoteControllerActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<RemoteControlFragment>().size)

        clickTab(activity, "触摸遥控")
        assertEquals(2, pager.currentItem)
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<TouchControlFragment>().size)
    }

    @Test
    fun reopensOnTheLastShownTab() {
        RemoteTestLink.link(null)
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "key_last_selected_controller_item", 2)
        val activity = Robolectric.buildActivity(RemoteControllerActivity::class.java).setup().get()
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    @Test
    fun tvWithoutCoolControlKeepsTheKeyPage() {
        RemoteTestLink.link(CLDevice(cid = "tv-1"))
        val activity = Robolectric.buildActivity(RemoteControllerActivity::class.java).setup().get()

        clickTab(activity, "空鼠遥控")
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // among the link's own toasts: the app tells of this TV's missing authorization from a worker
        assertTrue(ShadowToast.showedToast("该设备不支持"))
    }
}
