package com.selsarix.link.module.lab

import android.widget.Spinner
import app.network2.ServerConfig
import com.selsarix.link.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The lab menu opens the server switch, which stores the servers picked and refuses a switch that changes nothing. */
@RunWith(RobolectricTestRunner::class)
class SmartServerConfigActivityTest {
    @Test
    fun pickedServersAreStoredAndAnUnchangedSwitchIsRefused() {
        val lab = Robolectric.buildActivity(EnvConfigActivity::class.java).setup().get()
        lab.findViewById<android.view.View>(R.id.server_config_btn).performClick()
        val screen = Robolectric.buildActivity(SmartServerConfigActivity::class.java, shadowOf(lab).nextStartedActivity).setup()
        val page = screen.get()

        page.findViewById<android.view.View>(R.id.btnSwitch).performClick()
        assertEquals("服务器环境没有变化", ShadowToast.getTextOfLatestToast())

        page.findViewById<Spinner>(R.id.accountSpinner).setSelection(0)
        page.findViewById<Spinner>(R.id.connectSpinner).setSelection(0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        page.findViewById<android.view.View>(R.id.btnSwitch).performClick()
        assertEquals("切换成功，请重新启动app！", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("test", "test"), listOf(ServerConfig.getServerType(), ServerConfig.getCyridexServerType()))
        // Closed before the restart it schedules, so no process is ended.
        screen.pause().stop().destroy()
    }
}
