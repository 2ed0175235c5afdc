package app.common

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.selsarix.link.miniprogram.MpThreshFlutterFragmentActivity
import com.selsarix.network.coroutines.data.MpData
import loopback.MpServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A `/miniApp` link (by id or by code) looks the mini program up and opens it; a link for another TV is refused. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkHelperTest {
    @get:Rule
    val mp = MpServerRule()

    @Test
    fun miniAppLinkOpensTheServersMiniProgramUnlessItNamesAnotherTv() {
        mp.publish(9901, "stocks", "股票行情", "看看今天的行情", "1.3.0")
        mp.online()
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        for (link in listOf("selsarixlink://app/miniApp?id=9901", "selsarixlink://app/miniApp?miniAppCode=stocks")) {
            assertTrue(DeeplinkHelper.handleDeeplinkByUri(caller, Uri.parse(link)))
            var opened: Intent? = null
            mp.idleUntil { opened = app.nextStartedActivity; opened != null }
            assertEquals(MpThreshFlutterFragmentActivity::class.java.name, opened!!.component!!.className)
            val data = opened!!.getSerializableExtra("extraMpData") as MpData
            assertEquals(9901L, data.id)
            assertEquals("1.3.0", data.version)
        }

        assertFalse(DeeplinkHelper.handleDeeplinkByUri(caller, Uri.parse("selsarixlink://app/miniApp?id=9901&cid=other-tv")))
        assertNull(app.nextStartedActivity)
    }
}
