package com.selsarix.link.module.views

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.selsarix.link.R
import com.selsarix.link.module.remote.RemoteControllerActivity
import com.selsarix.network.data.account.SelsarixUserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import remote.RemoteControlFragment
import remote.RemoteTestLink
import user.UserManager
import java.time.Duration

/** The remote's hold-to-talk key opens the voice panel while held (signed in, microphone allowed); a short tap only hints. */
@RunWith(RobolectricTestRunner::class)
class ImageMikeViewTest {
    @After
    fun signOut() = UserManager.getInstance().clear()

    private fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

    /** The remote's key page over a link, with the microphone allowed. */
    private fun openKeyPage(): View {
        RemoteTestLink.link(null)
        val activity = Robolectric.buildActivity(RemoteControllerActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<RemoteControlFragment>().single().requireView()
    }

    @Test
    fun holdingOpensTheVoicePanelUntilReleaseAndATapOnlyHints() {
        val page = openKeyPage()
        val mic = page.findViewById<View>(R.id.ivVoice)

        // Signed out, the press is given up.
        assertFalse(touch(mic, MotionEvent.ACTION_DOWN))

        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { access_token = "mic-token" })
        touch(mic, MotionEvent.ACTION_DOWN)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val panel = ShadowDialog.getLatestDialog()
        assertTrue(panel.isShowing)
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.group).visibility)
        touch(mic, MotionEvent.ACTION_UP)
        assertFalse(panel.isShowing)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.group).visibility)

        touch(mic, MotionEvent.ACTION_DOWN)
        touch(mic, MotionEvent.ACTION_UP)
        assertEquals(page.context.getString(R.string.toast_long_press_use_voice), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPressCancelledByTheParentOpensNoVoicePanel() {
        val page = openKeyPage()
        val mic = page.findViewById<View>(R.id.ivVoice)
        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { access_token = "mic-token" })

        touch(mic, MotionEvent.ACTION_DOWN)
        touch(mic, MotionEvent.ACTION_CANCEL)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.group).visibility)
    }
}
