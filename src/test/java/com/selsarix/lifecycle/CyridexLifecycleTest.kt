package com.selsarix.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cyridex.MPApiManager
import app.account.TestLogin.waitFor
import app.device2.CyridexApi
import com.google.gson.Gson
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.miniprogram.service.MPApiService
import device2.DeviceRepositoryImpl
import device2.LinkProviders
import loopback.LoopbackServer
import loopback.TvSetup.logIn
import loopback.TvSetup.registerTv
import kotlinx.coroutines.runBlocking
import org.junit.Test
import remote.RemoteTestLink
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import user.UserManager
import java.util.concurrent.TimeUnit

/**
 * The main process runs its reconnect loop while resumed, as the process lifecycle (started
 * by the manifest's androidx.startup provider) or a mini-program screen reports it; the loop
 * queries the stored TV.
 */
@RunWith(RobolectricTestRunner::class)
class CyridexLifecycleTest {

    private fun logged(text: String) = ShadowLog.getLogsForTag(CyridexLifecycle.TAG).count { it.msg.startsWith(text) }

    @Test
    fun aResumedMiniProgramScreenRunsTheReconnectLoopUntilPaused() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val binder = Robolectric.buildService(MPApiService::class.java).create().get().onBind(Intent(app, MPApiService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MPApiService::class.java), binder)
        MPApiManager.init(app)
        shadowOf(Looper.getMainLooper()).idle()
        ShadowApplication.setProcessName(MPLifecycle.PROCESS_NAME)
        try {
            MPLifecycle.init(app)
            val screen = Robolectric.buildActivity(Activity::class.java).setup()
            waitFor { logged("connectHistoryRunnable run") > 0 }
            screen.pause()
            waitFor { logged("---------  stopConnectHistory") > 0 }
        } finally {
            ShadowApplication.setProcessName(app.packageName)
        }
    }

    @Test
    fun theResumedProcessQueriesTheStoredTvUntilPaused() {
        val server = LoopbackServer.start()
        val tv = CLDevice(cid = "tv-cid-33", device_id = "tv-33", device_name = "客厅电视", uid = logIn(server, "13800000033"))
        registerTv(server, Gson().toJson(tv))
        val repo = LinkProviders.getDeviceRepo() as DeviceRepositoryImpl
        RemoteTestLink.link(null) // no TV linked before (an earlier test's)
        // The user agreed to the privacy terms (in the prefs of the process's repository, the first app's here),
        // and the app started the link SDK.
        repo._smartLifeSp.edit().putBoolean("agreePrivacy", true).commit()
        CyridexApi.getInstance().init()
        // The account's TV stored as the current one, as a connect stores it (again when a sync still running from
        // an earlier selection clears it).
        fun stored() = !repo._sp.getString(DeviceRepositoryImpl.CURRENT_DEVICE, null).isNullOrEmpty() || runBlocking { repo.syncDevice(tv); false }
        try {
            // A device creates the manifest's providers at process start; Robolectric when first asked.
            ApplicationProvider.getApplicationContext<Application>().contentResolver
                .acquireContentProviderClient("com.selsarix.link.androidx-startup")!!.close()
            val screen = Robolectric.buildActivity(Activity::class.java).setup()
            // Only a stored TV is queried.
            waitFor { stored() && logged("onResume: ") > 0 && logged("onUniqueClientIDOnLine: ") > 0 }
            screen.pause()
            // ProcessLifecycleOwner reports the pause 700 ms after the last screen's.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            waitFor { logged("---------  stopConnectHistory") > 0 }
        } finally {
            RemoteTestLink.link(null)
            runBlocking { repo.syncDevice(CLDevice()) }
            UserManager.getInstance().clear()
        }
    }
}
