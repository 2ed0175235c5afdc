package voice.ui

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.account.TestLogin
import com.google.gson.Gson
import com.obbetia.voice.mtcsdk.policy.LanClientService
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.AuthInfo
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.module.remote.RemoteControllerActivity
import com.selsarix.network.data.account.SelsarixUserInfo
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import remote.RemoteTestLink
import user.UserManager
import java.time.Duration

/**
 * Holding the talk key on a TV with a voice package opens the voice dialog and starts a voice
 * session on that TV (with the LAN relay not connected, over the app's link); release closes it.
 * The recognised text itself goes to the TV, from the cloud ASR, which has no key here.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceDialogTest {
    @After
    fun signOutAndUnlink() {
        UserManager.getInstance().clear()
        RemoteTestLink.link(null)
    }

    private fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

    @Test
    fun holdingOpensTheDialogAndStartsListeningOnTheTv() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LanClientService::class.java),
            Robolectric.buildService(LanClientService::class.java).create().get().onBind(Intent(app, LanClientService::class.java)))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        RemoteTestLink.link(CLDevice(cid = "tv-voice", device_id = "dev-voice", auth_info = AuthInfo(auth_type = 3), extra = mapOf("tvIp" to "127.0.0.1",
            "voicePkgInfo" to """{"voice_pkg":"com.obbetia.angel.voice","voice_code":"1100024","voice_vern":"1"}""")))
        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { access_token = "voice-token" })
        val activity = Robolectric.buildActivity(RemoteControllerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val mic = activity.findViewById<View>(R.id.ivVoice)

        touch(mic, MotionEvent.ACTION_DOWN)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        TestLogin.waitFor { RemoteTestLink.sent().map { Gson().fromJson(it.content, Map::class.java) }.any {
            it["type"] == "voice_msg_whole" && it["activeid"] == "dev-voice" && (it["value"] as String).contains("onTrigger")
        } }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is VoiceDialog && dialog.isShowing)
        touch(mic, MotionEvent.ACTION_UP)
        assertFalse(dialog.isShowing)
    }
}
