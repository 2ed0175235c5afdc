package agreement

import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.config2.AppSettings
import com.selsarix.link.R
import com.selsarix.link.home.HomeActivity
import app.account.TestLogin.waitFor
import loopback.LoopbackServer
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import user.UserManager
import remote.RemoteTestLink

/**
 * Home asks for consent until given; agreeing records it where account, camera and push setup read it;
 * a newer privacy or service page on the server asks again.
 */
@RunWith(RobolectricTestRunner::class)
class UserAgreementDialogTest {

    @Test
    fun agreeingOnHomeRecordsConsentAndANewerPageAsksAgain() {
        val server = LoopbackServer.start()
        UserManager.getInstance().setAgreed(false)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        fun agree() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<View>(R.id.btn_agree)
        waitFor { agree() != null }
        agree()!!.performClick()
        assertTrue(UserManager.getInstance().isAgreePrivacy)
        assertTrue(AppSettings.getInstance(ApplicationProvider.getApplicationContext()).isPrivacyAgreed)
        assertNull(agree())
        // The agreement starts the link SDK: its start ends here, within this test.
        RemoteTestLink.link(null)

        server.state["agreementModified"] = System.currentTimeMillis()
        try {
            home.pause().resume()
            waitFor { agree() != null }
        } finally {
            server.state["agreementModified"] = 0L
            home.pause().stop().destroy()
        }
    }
}
