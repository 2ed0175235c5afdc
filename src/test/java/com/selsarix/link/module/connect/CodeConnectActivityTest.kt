package com.selsarix.link.module.connect

import app.account.TestLogin
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.delegates.SpUtils
import remote.RemoteTestLink
import com.selsarix.link.R
import dagger.hilt.android.EntryPointAccessors
import device2.DeviceServiceProvider
import kotlinx.coroutines.runBlocking
import loopback.LoopbackServer
import loopback.TvSetup
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import user.UserManager

/** The link code of the account's TV connects it and closes the page; an unknown code is refused. */
@RunWith(RobolectricTestRunner::class)
class CodeConnectActivityTest {
    companion object {
        /** Started before the app, whose device-server client reads its address. */
        @JvmStatic
        @BeforeClass
        fun server() {
            LoopbackServer.start()
        }
    }

    /** Later tests in this process find no TV selected. */
    @After
    fun disconnect() = runBlocking { EntryPointAccessors.fromApplication(app, DeviceServiceProvider::class.java).getSettings().disconnect() }

    private val app get() = ApplicationProvider.getApplicationContext<Context>()

    private fun texts(v: View): List<CharSequence> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text)

    @Test
    fun tvsLinkCodeConnectsItAndAnUnknownCodeIsRefused() {
        val server = LoopbackServer.start()
        val uid = TvSetup.logIn(server, "13800000071")
        val code = TvSetup.registerTv(server, """{"cid":"tv-cid-71","device_id":"tv-71","uid":"$uid"}""")["link_code"].asString
        UserManager.getInstance().setAgreed(true)
        val activity = Robolectric.buildActivity(CodeConnectActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.edit_text)
        val connect = activity.findViewById<View>(R.id.connect_tv)

        input.setText("00000000")
        connect.performClick()
        TestLogin.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val texts = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.any { it.contains("连屏码无效") })

        input.setText(code)
        connect.performClick()
        TestLogin.waitFor { activity.isFinishing }
        // Saved as the current device.
        TestLogin.waitFor { SpUtils.prefs(app).getString("current_device", "")!!.contains("\"cid\":\"tv-cid-71\"") }
        // The agreement starts the link SDK: its start ends here, within this test.
        RemoteTestLink.link(null)
    }
}
