package remote

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.device2.CyridexApi
import com.google.gson.Gson
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.CmdInfo
import com.selsarix.link.cyridex.data.CLMessage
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
import loopback.LinkRoutes
import loopback.LoopbackServer
import user.UserManager

/** Keys on the key page reach the TV through DeviceSender, only over a ready link (a TV connected from the device sheet); a held pad key repeats. */
@RunWith(RobolectricTestRunner::class)
class RemoteControlFragmentTest {
    /** Later test classes in this process find no link. */
    @After
    fun unlink() {
        UserManager.getInstance().clear()
        RemoteTestLink.link(null)
    }


    private fun openKeyPage(): RemoteControlFragment {
        val activity = Robolectric.buildActivity(RemoteControllerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<RemoteControlFragment>().single()
    }

    @Test
    fun homeKeyReachesOnlyTheTvConnectedFromTheDeviceList() {
        val server = LoopbackServer.start()
        val (sheet, device) = RemoteTestLink.openDeviceSheet(server, "13800000017", listOf("tv-cid-17a", "tv-cid-17b"))
        val home = openKeyPage().requireView().findViewById<View>(R.id.ivHome)
        val tv = device.cid
        fun keys() = LinkRoutes.inbox(server, tv).map { Gson().fromJson(it.get("content").asString, CLMessage::class.java) }
            .filter { Gson().fromJson(it.content, CmdInfo::class.java).cmd == "key_event" }

        // The sheet's second TV is not connected yet: the key does not reach it.
        home.performClick()
        assertEquals(0, keys().size)

        // The user swipes the device sheet to that TV, which connects it.
        RemoteTestLink.connectFromSheet(sheet, device)

        home.performClick()
        assertEquals("keys to $tv, target ${CyridexApi.getInstance().targetID}", 1, keys().size)
        assertEquals("selsarix-link-server", keys().single().appTargetID)
        assertEquals("3", Gson().fromJson(keys().single().content, CmdInfo::class.java).content)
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
