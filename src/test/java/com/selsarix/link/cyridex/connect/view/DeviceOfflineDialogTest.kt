package com.selsarix.link.cyridex.connect.view

import app.account.TestLogin
import android.widget.TextView
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.CLDevice
import device2.LinkProviders
import device2.SelectedTv
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loopback.LoopbackServer
import loopback.TvSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The offline notice shows its tip and pushes wake_up to the selected TV through the device server. */
@RunWith(RobolectricTestRunner::class)
class DeviceOfflineDialogTest {
    /** Later tests in this process find no TV selected. */
    @After
    fun unselect() = SelectedTv.select(CLDevice())

    @Test
    fun showsTheTipAndWakesTheSelectedTv() {
        TvSetup.logIn(LoopbackServer.start(), "13800000072")
        SelectedTv.select(CLDevice(cid = "tv-cid-72", device_id = "tv-72", extra = mapOf("pushId" to "push-tv-cid-72")))
        TestLogin.waitFor { runBlocking { LinkProviders.getDeviceRepo().observeSelectedDevice().first() }.cid == "tv-cid-72" }

        val dialog = Robolectric.buildActivity(DeviceOfflineDialog::class.java).setup().get()
        assertEquals(dialog.getString(R.string.device_offline_tips), dialog.findViewById<TextView>(R.id.tips).text.toString())
        // Checked on the repository's own log: LinkProviders' repository, kept for the whole test
        // process, may hold a client made before any test started the loopback server, and the
        // HTTP client logs no bodies.
        TestLogin.waitFor { ShadowLog.getLogsForTag("IDeviceRepository").any { it.msg.startsWith("pushTvMsg result") } }

        dialog.findViewById<TextView>(R.id.confirm_tv).performClick()
        assertEquals(true, dialog.isFinishing)
    }
}
