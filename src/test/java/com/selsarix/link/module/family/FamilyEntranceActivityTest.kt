package com.selsarix.link.module.family

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.common.DeeplinkHelper
import app.qrcode.ScanResult2
import app.video.GuardConfig
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.module.family.password.PasswordSetActivity
import com.selsarix.link.module.scan.ScanActivity
import loopback.AlbumFamilyRoutes
import loopback.LoopbackServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import remote.RemoteTestLink

/** The family hub asks the server for the selected TV's guard config and opens the guard page, whose scan of the TV's code leads to the password page. */
@RunWith(RobolectricTestRunner::class)
class FamilyEntranceActivityTest {
    /** Screens left open would keep their EventBus subscriptions into later tests. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        RemoteTestLink.link(null)
    }

    private fun <T> awaitNonNull(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun hubOpensTheGuardPageWithTheTvsConfigAndAScannedCodeLeadsToThePassword() {
        val server = LoopbackServer.start()
        (server.state[AlbumFamilyRoutes.GUARD_CONFIGS] as MutableMap<String, Map<String, Any>>)["dev-fam"] =
            mapOf("name" to "客厅看护", "icon" to "i.png", "duration" to "60")
        (server.state[AlbumFamilyRoutes.GUARD_QR_CODES] as MutableMap<String, Map<String, Any>>)["https://qr.example/g1"] =
            mapOf("content" to "客厅电视", "icon" to "i.png", "duration" to "60")
        // A device repository made by this process's start clears the selection once, as the link is down: let it settle first.
        RemoteTestLink.link(null)
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        RemoteTestLink.link(CLDevice(cid = "tv-fam", device_id = "dev-fam"))
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        DeeplinkHelper.handleDeeplinkByUri(caller, Uri.parse("selsarixlink://app/native?module=familyguardian"))
        val hub = Robolectric.buildActivity(FamilyEntranceActivity::class.java, shadowOf(caller).nextStartedActivity).setup().also { opened += it }.get()
        val guard = awaitNonNull("guard page not opened") { shadowOf(hub).nextStartedActivity }
        assertEquals("客厅看护", (guard.getSerializableExtra(StartGuardActivity.EXTRA_CONFIG) as GuardConfig).name)

        // A TV with no config yet: the guard page scans the TV's code first.
        val page = Robolectric.buildActivity(StartGuardActivity::class.java, guard.putExtra(StartGuardActivity.EXTRA_CONFIG, null as GuardConfig?)).setup().also { opened += it }.get()
        val button = page.findViewById<View>(R.id.start_guard_btn)
        button.performClick()
        assertFalse(button.isEnabled)
        assertEquals(ScanActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        EventBus.getDefault().post(ScanResult2(-1, null, null, "https://qr.example/g1"))
        val next = awaitNonNull("password page not opened") { shadowOf(page).nextStartedActivity }
        assertEquals(PasswordSetActivity::class.java.name, next.component?.className)
    }

    /** A code the server no longer knows shows the server's message and the button works again. */
    @Test
    fun expiredCodeShowsTheServersMessageAndTheButtonWorksAgain() {
        LoopbackServer.start()
        val page = Robolectric.buildActivity(StartGuardActivity::class.java).setup().also { opened += it }.get()
        val button = page.findViewById<View>(R.id.start_guard_btn)
        button.performClick()
        EventBus.getDefault().post(ScanResult2(-1, null, null, "https://qr.example/expired"))
        awaitNonNull("no message shown") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "二维码已失效" } }
        assertTrue(button.isEnabled)
    }
}
