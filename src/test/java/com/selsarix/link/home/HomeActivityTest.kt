package com.selsarix.link.home

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selsarix.link.R
import com.selsarix.link.home.SettingActivity
import loopback.LoopbackServer
import org.junit.Assert.assertEquals
import user.UserManager
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** START-4 home shell with START-6 mine tab. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Before
    fun server() {
        LoopbackServer.start()
        UserManager.getInstance().clear()
    }

    @Test
    fun bottomNavSwitchesToMineTabWhichOffersLoginAndSettings() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val pager = home.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(0, pager.currentItem)

        home.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.navigation_mine
        ShadowLooper.idleMainLooper()
        assertEquals(1, pager.currentItem)
        assertEquals("未登录", home.findViewById<TextView>(R.id.tvNickName).text.toString())

        home.findViewById<android.view.View>(R.id.settingLayout).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun firstBackOnlyWarnsAndKeepsHome() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.onBackPressed()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
    }
}
