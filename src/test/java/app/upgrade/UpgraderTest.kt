package app.upgrade

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.selsarix.link.R
import com.selsarix.link.home.HomeActivity
import app.account.TestLogin.waitFor
import loopback.LoopbackServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.MessageDigest

/** The upgrade check, download and install from home; the notification guide when none is due. */
@RunWith(RobolectricTestRunner::class)
class UpgraderTest {
    private val server = LoopbackServer.start()

    @After
    fun unpublish() {
        server.state.remove("upgrade")
        server.state.remove("upgradePackage")
        // FileProvider keeps the roots of this test's files dir for the whole JVM.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun shown(id: Int) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** The upgrade server offers [apk] as version [name] ([code]), with update way [way] and checksum [md5]. */
    private fun publish(code: Int, name: String, apk: ByteArray, way: Int, md5: String) {
        server.state["upgradePackage"] = apk
        server.state["upgrade"] = JsonObject().apply {
            addProperty("version_code", code)
            addProperty("app_version", name)
            addProperty("update_log", "修复")
            addProperty("filesize", apk.size)
            addProperty("update_way", way)
            addProperty("download_url", server.baseUrl() + "/ota/upgrade/package")
            addProperty("file_md5", md5)
        }
    }

    @Test
    fun aNewerVersionIsOfferedDownloadedCheckedAndHandedToTheInstaller() {
        val apk = "apk bytes of 9.9.9".toByteArray()
        publish(9999, "9.9.9", apk, 1, MessageDigest.getInstance("MD5").digest(apk).joinToString("") { "%02x".format(it) })
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { shown(R.id.versionchecklib_version_dialog_commit) != null }
        val offer = shown(R.id.versionchecklib_version_dialog_commit)!!
        assertEquals("发现新版本9.9.9", offer.findViewById<TextView>(R.id.tvTitle).text.toString())

        offer.findViewById<View>(R.id.versionchecklib_version_dialog_commit).performClick()
        waitFor { shadowOf(home).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", shadowOf(home).nextStartedActivity.type)
    }

    @Test
    fun aForcedDownloadWithAWrongChecksumClosesTheProgressDialogAndInstallsNothing() {
        publish(9998, "9.9.8", "apk bytes of 9.9.8".toByteArray(), 2, "0123456789abcdef0123456789abcdef")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { shown(R.id.versionchecklib_version_dialog_commit) != null }
        shown(R.id.versionchecklib_version_dialog_commit)!!.findViewById<View>(R.id.versionchecklib_version_dialog_commit).performClick()
        assertEquals(View.GONE, shown(R.id.pb)!!.findViewById<View>(R.id.tv_cancel).visibility)

        waitFor { shown(R.id.pb) == null }
        assertNotEquals(Intent.ACTION_VIEW, shadowOf(home).peekNextStartedActivity()?.action)
    }

    @Test
    fun withNothingNewerTheNotificationGuideShowsWhileNotificationsAreOff() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { shown(R.id.tvOpen) != null }
    }
}
