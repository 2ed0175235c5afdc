package miniapp.upgrade

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selsarix.link.R
import com.selsarix.network.data.account.SelsarixUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import loopback.LoopbackServer
import loopback.MiniprogramRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import user.UserManager

/** The bundle upgrade check (MP-12): a newer server version is downloaded, confirmed and stored. */
@RunWith(RobolectricTestRunner::class)
class MpUpgradeStateCheckerTest {
    @After
    fun tearDown() = UserManager.getInstance().clear()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun newerServerVersionIsDownloadedConfirmedAndStored() {
        val server = LoopbackServer.start()
        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply {
            open_id = "upUser"; access_token = "upTok" + System.nanoTime()
        })
        MiniprogramRoutes.publish(server, 9301, "clock", "时钟", "看时间", "1.2.0", "var clock = 1;")
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MpVersionStore.putValue(page, "9301", "1.0.0")

        var result: UpgradeResult? = null
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) { result = MpUpgradeStateChecker.checkUpgradeState(page, 9301) }
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("the user is asked to confirm", dialog)
        dialog.findViewById<TextView>(R.id.txtPositive).performClick()
        idleUntil { result != null }

        val upgraded = result as UpgradeResult.Upgraded
        assertEquals("1.2.0", upgraded.upgradeVersion)
        assertTrue(upgraded.upgradeUrl.endsWith("/mp/bundle/9301/1.2.0.js"))
        assertEquals("1.2.0", MpVersionStore.getValue(page, "9301"))
    }
}
