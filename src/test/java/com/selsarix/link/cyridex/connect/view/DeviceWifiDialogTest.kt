package com.selsarix.link.cyridex.connect.view

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selsarix.link.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import wifi.WifiCredentials

/** With location allowed, the dialog names the TV's Wi-Fi and joins it on confirm. */
@RunWith(RobolectricTestRunner::class)
class DeviceWifiDialogTest {

    @Test
    fun joinsTheTvWifiOnConfirm() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val intent = android.content.Intent(app, DeviceWifiDialog::class.java)
            .putExtra(DeviceWifiDialog.EXTRA_WIFI_INFO, WifiCredentials("HomeWifi", "secret123"))
        val activity = Robolectric.buildActivity(DeviceWifiDialog::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.findViewById<TextView>(R.id.detail_text).text.contains("HomeWifi"))
        activity.findViewById<TextView>(R.id.title_text).performClick()

        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION")
        assertEquals(listOf("\"HomeWifi\""), wifi.configuredNetworks.map { it.SSID })
        assertTrue(activity.isFinishing)
    }
}
