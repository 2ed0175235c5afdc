package remote

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.google.gson.Gson
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.CmdInfo
import com.selsarix.link.cyridex.data.device.AuthInfo
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.module.remote.RemoteControllerActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** DEV-7: keys on the key page reach the TV through DeviceSender, only over a ready link; a held pad key repeats. */
@RunWith(RobolectricTestRunner::class)
class RemoteControlFragmentTest {
    /** Later test classes in this process find no link. */
    @After
    fun unlink() = RemoteTestLink.link(null)


    private fun openKeyPage(): RemoteControlFragment {
        val activity = Robolectric.buildActivity(RemoteControllerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<RemoteControlFragment>().single()
    }

    @Test
    fun homeKeyIsSentOnlyOverAReadyLink() {
        RemoteTestLink.link(null)
        val page = openKeyPage()
        val home = page.requireView().findViewById<View>(R.id.ivHome)

        home.performClick()
        assertEquals(0, RemoteTestLink.sent().size)
        RemoteTestLink.awaitUnlinked()

        RemoteTestLink.link(CLDevice(cid = "tv-1", auth_info = AuthInfo(auth_type = 3)))
        // The message is logged as it goes to the link SDK, whose native library (libobrr) the
        // test JVM cannot load: the send itself then fails below the app's code.
        runCatching { home.performClick() }
        val message = RemoteTestLink.sent().single()
        assertEquals("selsarix-link-server", message.appTargetID)
        val cmd = Gson().fromJson(message.content, CmdInfo::class.java)
        assertEquals(listOf("key_event", "3"), listOf(cmd.cmd, cmd.content))
    }

    @Test
    fun heldPadCenterRepeatsEvery500msUntilLift() {
        RemoteTestLink.link(null)
        val pad = openKeyPage().requireView().findViewById<View>(R.id.menuView)
        // The pad finds its centre when it draws.
        pad.draw(Canvas(Bitmap.createBitmap(pad.width, pad.height, Bitmap.Config.ARGB_8888)))
        val x = pad.width / 2f
        val y = pad.height / 2f

        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        val center = "sendKey: ${KeyEvent.KEYCODE_DPAD_CENTER}"
        assertEquals(3, ShadowLog.getLogsForTag(TAG).count { it.msg == center })
    }
}
