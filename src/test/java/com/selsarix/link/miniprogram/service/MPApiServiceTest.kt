package com.selsarix.link.miniprogram.service

import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.account.TestLogin
import app.cyridex.MPApiManager
import callback.FlutterResult
import com.google.gson.Gson
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.link.cyridex.data.CmdInfo
import com.selsarix.link.cyridex.data.device.AuthInfo
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.event.CyridexEvent
import com.selsarix.network.data.account.SelsarixUserInfo
import miniapp.jsapi.AccountJsApi
import miniapp.jsapi.ProtocolModule
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.RemoteTestLink
import user.UserManager

/**
 * The mini-program IPC service and its module binder, bound the way MPApiManager.init
 * binds it: a JS API module reads the account through it, and a TV message for a mini program reaches
 * the receiver that mini program registered through the protocol module.
 */
@RunWith(RobolectricTestRunner::class)
class MPApiServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val intent = Intent(app, MPApiService::class.java)
    private val service = Robolectric.buildService(MPApiService::class.java, intent)

    @After
    fun tearDown() {
        service.destroy()
        UserManager.getInstance().clear()
        RemoteTestLink.link(null)
        // The next tests start with the service unbound, as the app's start leaves it under Robolectric.
        MPApiManager::class.java.getDeclaredField("service").apply { isAccessible = true }.set(MPApiManager, null)
    }

    private fun bind() {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
            ComponentName(app, MPApiService::class.java), service.create().get().onBind(intent))
        MPApiManager.init(app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun moduleCallsReachTheAppAndTvMessagesReachTheRegisteredReceiver() {
        bind()

        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { open_id = "ipcUser"; access_token = "ipcTok" })
        assertEquals("ipcUser", AccountJsApi(app, Handler(Looper.getMainLooper())).getUserOpenID()["openId"])

        val received = mutableListOf<Map<String, Any>>()
        ProtocolModule(app).invokeModule("registerMessageReceiver", mapOf("miniAppCode" to "notes"),
            FlutterResult { _, _, reply -> received.add(reply) })
        EventBus.getDefault().post(CyridexEvent("tv-7", CLMessage("notes", "tv-notes", "hello")))
        shadowOf(Looper.getMainLooper()).idle()
        val event = Gson().fromJson(received.single()["content"] as String, CyridexEvent::class.java)
        assertEquals("tv-7", event.remoteID)
        assertEquals("hello", event.message.content)
    }

    @Test
    fun miniProgramKeyReachesTheTvAsAKeyEvent() {
        bind()
        RemoteTestLink.link(CLDevice(cid = "tv-mp-key", auth_info = AuthInfo(auth_type = 3)))
        ProtocolModule(app).invokeModule("sendKey", mapOf("keycode" to 24)) { _, _, _ -> }
        TestLogin.waitFor { RemoteTestLink.sent().map { Gson().fromJson(it.content, CmdInfo::class.java) }
            .any { it.cmd == "key_event" && it.content == "24" } }
    }
}
