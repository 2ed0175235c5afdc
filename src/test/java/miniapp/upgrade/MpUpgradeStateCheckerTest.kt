package miniapp.upgrade

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selsarix.link.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import loopback.MpServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The bundle upgrade check: a newer server version is downloaded, confirmed and stored. */
@RunWith(RobolectricTestRunner::class)
class MpUpgradeStateCheckerTest {
    @get:Rule
    val mp = MpServerRule()

    @Test
    fun newerServerVersionIsDownloadedConfirmedAndStored() {
        mp.publish(9301, "clock", "时钟", "看时间", "1.2.0", "var clock = 1;")
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MpVersionStore.putValue(page, "9301", "1.0.0")

        var result: UpgradeResult? = null
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) { result = MpUpgradeStateChecker.checkUpgradeState(page, 9301) }
        mp.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("the user is asked to confirm", dialog)
        dialog.findViewById<TextView>(R.id.txtPositive).performClick()
        mp.idleUntil { result != null }

        val upgraded = result as UpgradeResult.Upgraded
        assertEquals("1.2.0", upgraded.upgradeVersion)
        assertTrue(upgraded.upgradeUrl.endsWith("/mp/bundle/9301/1.2.0.js"))
        assertEquals("1.2.0", MpVersionStore.getValue(page, "9301"))
    }
}
