package app.album

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.link.R
import com.selsarix.link.home.AlbumProjectionActivityTemp
import com.selsarix.link.module.album.preview.PreviewActivity
import com.selsarix.link.module.album.preview.PreviewFragment
import com.selsarix.link.module.login.LoginSmsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.AlbumViewModelTest
import java.io.File

/** AF-4/AF-5: the album tab lists the phone's pictures; tapping one opens its preview, whose cast needs sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AlbumViewModelTest.App::class)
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
        screen.destroy()
    }

    companion object {
        var path = ""
    }
}
