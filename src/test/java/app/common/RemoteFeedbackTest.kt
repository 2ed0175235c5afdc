package app.common

import android.os.Looper
import android.os.Vibrator
import android.view.View
import app.delegates.SpUtils
import com.selsarix.link.R
import com.selsarix.link.module.remote.RemoteControllerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A remote key buzzes and clicks only while the vibration and key-sound settings are on. */
@RunWith(RobolectricTestRunner::class)
class RemoteFeedbackTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun pressHome(times: Int) {
        val page = Robolectric.buildActivity(RemoteControllerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        repeat(times) { page.findViewById<View>(R.id.ivHome).performClick() }
    }

    private fun clicked(): Boolean = RemoteFeedback.soundPool?.let { shadowOf(it).wasResourcePlayed(R.raw.remote_click) } == true

    @Test
    fun keyVibratesAndClicksOnlyWhenTheSettingsAreOn() {
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        RemoteFeedback.soundPool?.let { shadowOf(it).clearPlayed() }
        SpUtils.putBoolean(app, "vibrate", false)
        SpUtils.putBoolean(app, "remote_sound", false)
        pressHome(2)
        assertFalse(vibrator.isVibrating)
        assertFalse(clicked())

        SpUtils.putBoolean(app, "vibrate", true)
        SpUtils.putBoolean(app, "remote_sound", true)
        // The first click loads the sound when no key has loaded it yet; the second plays it.
        pressHome(2)
        assertTrue(vibrator.isVibrating)
        assertEquals(100L, vibrator.milliseconds)
        assertTrue(clicked())
    }
}
