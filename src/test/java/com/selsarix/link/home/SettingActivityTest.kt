package com.selsarix.link.home

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.link.R
import loopback.TvSetup.registerTv
import app.account.TestLogin
import app.account.TestLogin.waitFor
import com.selsarix.network.data.account.SelsarixUserInfo
import user.session.UserSessionManager
import user.UserManager
import remote.RemoteTestLink
import device2.DeviceIdUtil
import loopback.DevicesRoutes
import com.selsarix.link.module.remote.RemoteSettingActivity
import loopback.LoopbackServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings and the TVs signed in with the account, listed once the user signs in. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    companion object {
        /** Started before the app, whose device-server client reads its address. */
        @JvmStatic
        @BeforeClass
        fun server() {
            LoopbackServer.start()
        }
    }

    private val server = LoopbackServer.start()

    @Test
    fun eachRowOpensTheScreenItIsTitledFor() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        fun open(title: String): String? {
            listOf(settings.binding.firstItem, settings.binding.secondItem)
                .first { it.label.text.toString() == title }.root.performClick()
            return shadowOf(settings).nextStartedActivity.component?.className
        }
        assertEquals(RemoteSettingActivity::class.java.name, open("空鼠遥控设置"))
        assertEquals(DeviceAccountActivity::class.java.name, open("登录管理"))
    }

    @After
    fun signOut() = UserManager.getInstance().clear()

    @Test
    fun tvLoginsListTheAccountsTvsOnceSignedInAndLogoutAsksFirstThenRemovesItsAuthorization() {
        UserManager.getInstance().clear() // as in a fresh process: nobody signed in when the app starts
        val login = TestLogin.login(server, "13800000081")
        registerTv(server, """{"cid":"tv-cid-81","device_id":"tv-cid-81","device_name":"客厅电视","uid":"${login.open_id}"}""")
        registerTv(server, """{"cid":"tv-cid-82","device_id":"tv-cid-82","device_name":"卧室电视","uid":"${login.open_id}"}""")
        DevicesRoutes.authorize(server, "tv-cid-81", DeviceIdUtil.uniqueDid, 2, 0)
        val auths = server.state["devices.auths"] as Map<*, *>
        UserManager.getInstance().setAgreed(true)
        val screen = Robolectric.buildActivity(DeviceAccountActivity::class.java).setup()
        val recycler = find(screen.get().findViewById(android.R.id.content))!!
        // The user signs in after the app's start, as the login page does.
        UserSessionManager.saveLoginState(SelsarixUserInfo().apply { open_id = login.open_id }, login.access_token)
        waitFor { recycler.adapter?.itemCount == 2 && recycler.findViewHolderForAdapterPosition(1) != null }
        fun logout(): Dialog {
            recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.logout).performClick()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            return ShadowDialog.getLatestDialog()
        }

        val confirm = logout()
        assertEquals("该电视账号将自动退出登录并从手机上移除", confirm.findViewById<TextView>(R.id.title).text.toString())
        confirm.findViewById<Button>(R.id.cancel).performClick()
        assertEquals(2, recycler.adapter?.itemCount)
        assertTrue(auths.containsKey("tv-cid-81/${DeviceIdUtil.uniqueDid}"))

        logout().findViewById<Button>(R.id.sure).performClick()
        waitFor { !auths.containsKey("tv-cid-81/${DeviceIdUtil.uniqueDid}") }
        // The agreement starts the link SDK: its start ends here, within this test.
        RemoteTestLink.link(null)
        screen.pause().stop().destroy()
    }

    private fun find(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
