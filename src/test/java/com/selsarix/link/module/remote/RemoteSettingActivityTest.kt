package com.selsarix.link.module.remote

import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.Switch
import com.selsarix.link.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.RemoteControlFragment
import remote.RemoteTestLink

/** Both feedback switches start on; vibration switched off here leaves the key page's keys still. */
@RunWith(RobolectricTestRunner::class)
class RemoteSettingActivityTest {
    /** Later test classes in this process find no link. */
    @After
    fun unlink() = RemoteTestLink.link(null)

    @Test
    fun vibrationSwitchedOffKeepsTheKeysStill() {
        val settings = Robolectric.buildActivity(RemoteSettingActivity::class.java).setup().get()
        val vibrate = settings.findViewById<Switch>(R.id.switchVibrate)
        assertEquals(listOf(true, true), listOf(vibrate.isChecked, settings.findViewById<Switch>(R.id.switchSound).isChecked))
        vibrate.performClick()

        RemoteTestLink.link(null)
        val remote = Robolectric.buildActivity(RemoteControllerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = remote.supportFragmentManager.fragments.filterIsInstance<RemoteControlFragment>().single()
        page.requireView().findViewById<View>(R.id.ivHome).performClick()
        assertEquals(false, shadowOf(remote.getSystemService(Vibrator::class.java)).isVibrating)
    }
}
