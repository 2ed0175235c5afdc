package statusview

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.device2.CyridexApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The link's events, listened to from the app's start, redraw every registered status view. */
@RunWith(RobolectricTestRunner::class)
class StatusAdapter2Test {

    @Test
    fun aLinkEventRedrawsRegisteredViews() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val name = TextView(activity)
        val holder = StatusView().setContext(activity).setDeviceNameView(name)
        try {
            StatusAdapter2.addHolder(holder)
            val shown = name.text.toString()
            assertTrue(shown.isNotEmpty())
            name.text = ""
            CyridexApi.getInstance().webSocketCallBack.onWSOnline("phone", "", "", "")
            CyridexApi.getInstance().webSocketCallBack.onWSError("closed")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(shown, name.text.toString())
        } finally {
            StatusAdapter2.removeHolder(holder)
        }
    }
}
