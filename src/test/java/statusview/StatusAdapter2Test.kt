package statusview

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.device2.CyridexApi
import com.selsarix.link.cyridex.data.device.CLDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.RemoteTestLink

/** START-32: the link's events, listened to from the app's start, redraw every registered status view. */
@RunWith(RobolectricTestRunner::class)
class StatusAdapter2Test {

    @Test
    fun aLinkEventRedrawsRegisteredViewsWithTheCurrentTv() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val name = TextView(activity)
        val status = TextView(activity)
        val holder = StatusView().setContext(activity).setDeviceNameView(name).setStatusTextView(status)
        RemoteTestLink.link(CLDevice(cid = "tv-cid-32", device_name = "客厅电视", online_status = 2))
        shadowOf(Looper.getMainLooper()).idle()
        try {
            StatusAdapter2.addHolder(holder)
            assertEquals("客厅电视", name.text.toString())
            status.text = ""
            CyridexApi.getInstance().webSocketCallBack.onWSOnline("phone", "", "", "")
            CyridexApi.getInstance().webSocketCallBack.onWSError("closed")
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(status.text.isNotEmpty())
        } finally {
            StatusAdapter2.removeHolder(holder)
            RemoteTestLink.link(null)
        }
    }
}
