package com.selsarix.link.module.album

import android.Manifest
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.album2.AlbumSelectionState
import app.common.DeeplinkHelper
import com.google.gson.Gson
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.CmdInfo
import com.selsarix.link.cyridex.data.device.AuthInfo
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.module.album.control.MiracastControlActivity
import com.selsarix.network.data.account.SelsarixUserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import remote.RemoteTestLink
import user.UserManager
import viewmodel.AlbumViewModelTest
import java.io.File

/**
 * The album deep link lists the phone's pictures once storage may be
 * read; a picture opens its preview; a checked one is sent to the control page, whose carousel
 * casts it to the TV.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {
    /** Screens left open would keep their EventBus subscriptions into later tests. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        RemoteTestLink.link(null)
        UserManager.getInstance().clear()
        AlbumSelectionState.reset()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Writes [file] and makes it the media index's one picture; returns its path. */
    private fun indexPicture(file: File): String {
        val path = file.apply { writeText("jpeg") }.path
        Robolectric.setupContentProvider(AlbumViewModelTest.MediaIndex::class.java, MediaStore.AUTHORITY)
        AlbumViewModelTest.MediaIndex.rows.apply { clear(); add(arrayOf<Any>(1L, path, 4L, 100L)) }
        return path
    }

    @Test
    fun deepLinkListsPicturesPreviewsOneAndCastsTheCheckedOne() {
        val app = RuntimeEnvironment.getApplication()
        val path = indexPicture(File(app.cacheDir, "v2.jpg"))
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        DeeplinkHelper.handleDeeplinkByUri(caller, Uri.parse("selsarixlink://app/native?module=albummiracast"))
        val album = Robolectric.buildActivity(AlbumActivity::class.java, shadowOf(caller).nextStartedActivity).setup().also { opened += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = album.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(View.GONE, list.visibility)

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        album.findViewById<View>(R.id.tvOpenPermission).performClick()
        idleUntil("pictures not listed") { list.adapter?.itemCount == 1 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val cell = list.getChildAt(0)

        cell.performClick()
        val preview = Robolectric.buildActivity(AlbumPreviewActivity::class.java, shadowOf(album).nextStartedActivity).setup().get()
        assertEquals(1, preview.findViewById<ViewPager2>(R.id.viewpager).adapter?.itemCount)

        cell.findViewById<View>(R.id.checkBox).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已选(1张)", album.findViewById<TextView>(R.id.tvMiracastCount).text.toString())
        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { access_token = "album-token" })
        album.findViewById<View>(R.id.ivStartMiracast).performClick()
        val control = shadowOf(album).nextStartedActivity
        assertEquals(MiracastControlActivity::class.java.name, control.component?.className)
        assertEquals(listOf(path), AlbumSelectionState.getSelectedFiles().map { it.path })

        RemoteTestLink.link(CLDevice(cid = "tv-album", auth_info = AuthInfo(auth_type = 3)))
        val screen = Robolectric.buildActivity(MiracastControlActivity::class.java, control).also { opened += it }
        screen.setup()
        assertEquals("1", screen.get().findViewById<TextView>(R.id.position_tv).text.toString())
        assertEquals("/1", screen.get().findViewById<TextView>(R.id.size_tv).text.toString())
        val cmd = RemoteTestLink.sent().map { Gson().fromJson(it.content, CmdInfo::class.java) }.single { it.cmd == "universal_play" }
        assertEquals(path, Gson().fromJson(cmd.content, Map::class.java)["info"])
    }

    @Test
    fun withStorageAlreadyAllowedThePicturesAreListedWithoutAnEnterTransition() {
        val app = RuntimeEnvironment.getApplication()
        val path = indexPicture(File(app.cacheDir, "v3.jpg"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        val album = Robolectric.buildActivity(AlbumActivity::class.java).setup().also { opened += it }.get()
        val list = album.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil("pictures not listed") { list.adapter?.itemCount == 1 }
    }
}
