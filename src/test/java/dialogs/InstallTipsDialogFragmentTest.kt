package dialogs

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apk.search.AppInfo
import app.account.TestLogin.waitFor
import app.apps.adapter.DeviceAdapter3
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.AuthInfo
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.module.apk.SearchApkActivity
import loopback.LoopbackServer
import loopback.TvSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.RemoteTestLink
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** An APK the TV lacks goes to the TV only once the install tips are confirmed. */
@RunWith(RobolectricTestRunner::class)
class InstallTipsDialogFragmentTest {
    @After
    fun unlink() = RemoteTestLink.link(null)

    @Test
    fun cancelKeepsTheApkAndConfirmSendsItsInstallToTheTv() {
        TvSetup.logIn(LoopbackServer.start(), "13800000024")
        RemoteTestLink.link(CLDevice(cid = "tv-24", auth_info = AuthInfo(auth_type = 3)))
        val page = Robolectric.buildActivity(SearchApkActivity::class.java).setup().get()
        val apk = File(page.externalCacheDir, "demo.apk")
        ZipOutputStream(apk.outputStream()).use { it.putNextEntry(ZipEntry("AndroidManifest.xml")) }
        // what the page's search lists for that file (Robolectric has no media store to search)
        val list = page.findViewById<RecyclerView>(R.id.apkRecycler)
        (list.adapter as DeviceAdapter3).setData(listOf(AppInfo().apply { appName = "Demo"; packageName = "com.example.demo"; path = apk.path }))
        fun answer(button: Int) {
            waitFor { list.findViewHolderForAdapterPosition(0) != null }
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.control).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (page.supportFragmentManager.findFragmentByTag("installToTV") as InstallTipsDialogFragment)
                .requireView().findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun installs() = RemoteTestLink.sent().count { it.content.orEmpty().contains("com.example.demo") }

        answer(R.id.cancel)
        answer(R.id.sure)
        waitFor { installs() > 0 }
        // only the confirmed answer sent it
        assertEquals(1, installs())
    }
}
