package remote

import android.view.View
import com.google.gson.Gson
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.CmdInfo
import com.selsarix.link.cyridex.data.device.AuthInfo
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.module.remote.RemoteControllerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** DEV-7: a key on the key page reaches the TV through DeviceSender, and only over a ready link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteTestApp::class)
class RemoteControlFragmentTest {

    @Test
    fun homeKeyIsSentOnlyOverAReadyLink() {
        RemoteTestApp.link(null)
        val activity = Robolectric.buildActivity(RemoteControllerActivity::class.java).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<RemoteControlFragment>().single()
        val home = page.requireView().findViewById<View>(R.id.ivHome)

        home.performClick()
        assertEquals(0, RemoteTestApp.sent().size)

        RemoteTestApp.link(CLDevice(cid = "tv-1", auth_info = AuthInfo(auth_type = 3)))
        // The message is logged as it goes to the link SDK, whose native library (libobrr) the
        // test JVM cannot load: the send itself then fails below the app's code.
        runCatching { home.performClick() }
        val message = RemoteTestApp.sent().single()
        assertEquals("selsarix-link-server", message.appTargetID)
        val cmd = Gson().fromJson(message.content, CmdInfo::class.java)
        assertEquals(listOf("key_event", "3"), listOf(cmd.cmd, cmd.content))
    }
}
