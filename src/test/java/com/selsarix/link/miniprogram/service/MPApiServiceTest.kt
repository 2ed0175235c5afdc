package com.selsarix.link.miniprogram.service

import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.cyridex.MPApiManager
import com.google.gson.Gson
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.link.cyridex.data.CmdInfo
import com.selsarix.link.event.CyridexEvent
import com.selsarix.link.event.ScreenShotResultEvent
import com.selsarix.network.data.account.SelsarixUserInfo
import miniapp.jsapi.AccountJsApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.UserManager

/**
 * The mini-program IPC service (MP-13) and its module binder (COM-20), bound the way MPApiManager.init
 * binds it: a JS API module reads the account through it, and a TV message for the registered
 * receiver comes back as its event.
 */
@RunWith(RobolectricTestRunner::class)
class MPApiServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val intent = Intent(app, MPApiService::class.java)
    private val service = Robolectric.buildService(MPApiService::class.java, intent)
    private val shots = mutableListOf<ScreenShotResultEvent>()

    @Subscribe
    fun onShot(event: ScreenShotResultEvent) {
        shots.add(event)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        service.destroy()
        UserManager.getInstance().clear()
        // The next tests start with the service unbound, as the app's start leaves it under Robolectric.
        MPApiManager::class.java.getDeclaredField("service").apply { isAccessible = true }.set(MPApiManager, null)
    }

    @Test
    fun moduleCallsReachTheAppAndTvMessagesReachTheRegisteredReceiver() {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
            ComponentName(app, MPApiService::class.java), service.create().get().onBind(intent))
        MPApiManager.init(app)
        shadowOf(Looper.getMainLooper()).idle()

        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { open_id = "ipcUser"; access_token = "ipcTok" })
        assertEquals("ipcUser", AccountJsApi(app, Handler(Looper.getMainLooper())).getUserOpenID()["openId"])

        EventBus.getDefault().register(this)
        MPApiManager.registerCallback()
        val shot = CmdInfo().apply {
            cmd = "screenshot"
            content = Gson().toJson(ScreenShotResultEvent().apply { result = "success"; content = "/shot/1.png" })
        }
        EventBus.getDefault().post(CyridexEvent("tv-7", CLMessage("selsarix-link-client", "tv-app", Gson().toJson(shot))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("tv-7", shots.single().remoteID)
        assertEquals("/shot/1.png", shots.single().content)
    }
}
