package com.selsarix.link.home

import android.view.View
import android.widget.TextView
import app.account.TestLogin.waitFor
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.event.TVUserInfoEvent
import com.selsarix.link.module.account.AccountSyncActivity
import loopback.TvSetup
import org.greenrobot.eventbus.EventBus
import remote.RemoteTestLink
import java.util.concurrent.TimeUnit
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selsarix.link.R
import app.qrcode.QrResultHandler
import app.qrcode.ScanResult2
import com.selsarix.link.cyridex.connect.view.AddDeviceActivity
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

/** Home shell with the mine tab; the account-sync prompt. */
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

    @Test
    fun tvLoginCodeScannedFromHomeOpensTheAddDevicePage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        QrResultHandler.getInstance().handleResult(QrResultHandler.QR_LOGIN_URL + "?qrId=q1")
        QrResultHandler.getInstance().handleResult("https://example.org/guard?id=7")
        val started = shadowOf(home).nextStartedActivity
        assertEquals(AddDeviceActivity::class.java.name, started.component?.className)
        assertEquals(1, (started.getSerializableExtra(AddDeviceActivity.EXTRA_RESULT) as ScanResult2).type)
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun aConnectedSignedOutTvOfAnotherAccountOffersToSyncThisPhonesAccount() {
        TvSetup.logIn(LoopbackServer.start(), "13800000025")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The device repository's start, with no TV selected yet, drops any link first.
        RemoteTestLink.awaitUnlinked()
        try {
            RemoteTestLink.link(CLDevice(cid = "tv-cid-25", uid = "tv-owner"))
            val popup = { shadowOf(home.application).latestPopupWindow }
            waitFor {
                EventBus.getDefault().post(TVUserInfoEvent()) // the TV's answer: nobody signed in
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                popup()?.isShowing == true
            }
            assertEquals(home.getString(R.string.account_mobile_to_tv), popup()!!.contentView.findViewById<TextView>(R.id.tip_tv).text.toString())
            popup()!!.contentView.findViewById<View>(R.id.confirm).performClick()
            assertEquals(AccountSyncActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        } finally {
            RemoteTestLink.link(null)
        }
    }
}
