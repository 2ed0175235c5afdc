package app.album

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.link.R
import com.selsarix.link.home.AlbumProjectionActivityTemp
import com.selsarix.link.module.album.preview.PreviewActivity
import com.selsarix.link.module.album.preview.PreviewFragment
import com.selsarix.link.module.login.LoginSmsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.UserManager
import com.selsarix.network.data.account.SelsarixUserInfo
import viewmodel.AlbumViewModelTest
import java.io.File

/** The album tab lists the phone's pictures; tapping one opens its preview, whose cast needs sign-in and a file still there. */
@RunWith(RobolectricTestRunner::class)
class AlbumTabFragmentTest {

    /** The phone's media index: one picture. */
    class OnePicture : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply {
                addRow(projection!!.map {
                    when (it) {
                        MediaStore.Images.Media._ID -> 1L
                        MediaStore.Images.ImageColumns.DATA -> path
                        MediaStore.Images.ImageColumns.SIZE -> 4L
                        MediaStore.Images.Media.DATE_ADDED -> 100L
                        else -> null
                    }
                })
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun imageTabListsPicturesAndOpensTheirPreview() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        path = File(app.cacheDir, "a.jpg").apply { writeText("jpeg") }.path
        Robolectric.setupContentProvider(OnePicture::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        val screen = Robolectric.buildActivity(AlbumProjectionActivityTemp::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.recyclerview)
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter?.itemCount != 1) {
            check(System.currentTimeMillis() < end) { "pictures not listed" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, open.component?.className)

        val preview = Robolectric.buildActivity(PreviewActivity::class.java, open).setup().get()
        assertTrue(preview.supportFragmentManager.findFragmentByTag(PreviewFragment::class.java.name)!!.isAdded)
        preview.findViewById<TextView>(R.id.startMiracastBtn).performClick()
        assertEquals(LoginSmsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Signed in, a picture deleted since it was listed is not cast: the preview closes.
        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { access_token = "token-1" })
        try {
            File(path).delete()
            preview.findViewById<TextView>(R.id.startMiracastBtn).performClick()
            assertTrue(preview.isFinishing)
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            UserManager.getInstance().clear()
        }
        screen.destroy()
    }

    @Test
    fun tabSurvivesItsViewBeingRebuilt() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val tab = AlbumTabFragment().apply { arguments = Bundle().apply { putInt(AlbumTabFragment.TYPE_KEY, 1) } }
        val fragments = host.get().supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, tab).commitNow()
        fragments.beginTransaction().detach(tab).commitNow()
        fragments.beginTransaction().attach(tab).commitNow()
        assertTrue(tab.view != null)
        host.destroy()
    }

    companion object {
        var path = ""
    }
}
