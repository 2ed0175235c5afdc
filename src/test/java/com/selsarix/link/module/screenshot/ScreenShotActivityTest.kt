package com.selsarix.link.module.screenshot

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.account.TestLogin
import app.album2.MediaStoreScanner
import app.device2.CyridexApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.link.cyridex.data.CmdInfo
import com.selsarix.link.cyridex.data.device.AuthInfo
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.event.ScreenShotResultEvent
import com.selsarix.link.event.handler.EventHandler
import com.selsarix.link.module.share.ShareTransActivity
import loopback.LoopbackServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.RemoteTestLink
import user.UserManager
import java.io.File

/** The screen asks the TV for a screenshot, offers a retry when it fails, saves a shown one as a JPEG and shares that picture. */
@RunWith(RobolectricTestRunner::class)
class ScreenShotActivityTest {

    @Test
    fun requestFailureOffersRetryAndAShownScreenshotIsSaved() {
        val screen = Robolectric.buildActivity(ScreenShotActivity::class.java).setup()
        val activity = screen.get()
        val image = activity.findViewById<ImageView>(R.id.mScreenShotImg)
        val retry = activity.findViewById<View>(R.id.mRetryBtn)
        assertFalse(retry.isEnabled)
        assertEquals(R.drawable.screen_shot_loading, shadowOf(image.drawable).createdFromResId)

        EventBus.getDefault().post(ScreenShotResultEvent().apply { result = "failed" })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(retry.isEnabled)
        assertFalse(activity.findViewById<View>(R.id.tv_share_wx).isEnabled)
        assertEquals(R.drawable.screen_shot_fail, shadowOf(image.drawable).createdFromResId)

        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.saveScreenShot(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888))
        val dir = File(MediaStoreScanner.getInstance().saveDirectory + activity.packageName + "/screenshots")
        val end = System.currentTimeMillis() + 10_000
        while (dir.listFiles().isNullOrEmpty() || dir.listFiles()!![0].length() == 0L) {
            check(System.currentTimeMillis() < end) { "screenshot not saved" }
            Thread.sleep(20)
        }
        val saved = dir.listFiles()!!.single()
        assertTrue(saved.name.matches(Regex("screenshot_\\d+\\.jpg")))

        // The QQ share hands that picture to the QQ app
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        activity.findViewById<View>(R.id.tv_share_qq_friend).performClick()
        val share = Robolectric.buildActivity(ShareTransActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val sent = shadowOf(share.get()).nextStartedActivity
        assertEquals("com.tencent.mobileqq", sent.getPackage())
        assertEquals(Uri.fromFile(saved), sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        share.destroy()
        screen.destroy()
    }

    /** The TV's answer comes over its content tunnel while the air mouse's sensor tunnel to that TV is open. */
    @Test
    fun theTvsAnswerReachesTheScreenWhileTheSensorTunnelIsOpen() {
        // With the terms agreed the app starts the link, and its sensor client with it.
        UserManager.getInstance().setAgreed(true)
        RemoteTestLink.link(null)
        val tv = CLDevice(cid = "tv-cid-shot", auth_info = AuthInfo(auth_type = 3))
        RemoteTestLink.link(tv)
        TestLogin.waitFor { CyridexApi.getInstance().easyApi.isSensorTunnelConnectReady(tv.cid) }
        EventHandler.getInstance().register() // as the home screen does
        val screen = Robolectric.buildActivity(ScreenShotActivity::class.java).setup()

        val answer = CmdInfo().apply { cmd = "screenshot"; content = """{"result":"failed"}""" }.toJson()
        val sent = JsonObject().apply {
            addProperty("from", tv.cid)
            addProperty("key", "Cyridex-Android")
            addProperty("content", Gson().toJson(CLMessage("selsarix-link-client", "selsarix-link-server", answer)))
        }
        OkHttpClient().newCall(Request.Builder().url(LoopbackServer.start().baseUrl() + "/link/tv-send")
            .post(sent.toString().toRequestBody("application/json".toMediaType())).build()).execute().close()
        TestLogin.waitFor { screen.get().findViewById<View>(R.id.mRetryBtn).isEnabled }
        assertEquals(R.drawable.screen_shot_fail, shadowOf(screen.get().findViewById<ImageView>(R.id.mScreenShotImg).drawable).createdFromResId)
        screen.destroy()
        EventHandler.getInstance().unregister()
        RemoteTestLink.link(null)
    }
}
