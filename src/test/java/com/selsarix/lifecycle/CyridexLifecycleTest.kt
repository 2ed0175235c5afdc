package com.selsarix.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cyridex.MPApiManager
import app.account.TestLogin.waitFor
import com.selsarix.link.miniprogram.service.MPApiService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * START-33: the main process runs its reconnect loop while resumed, as the process lifecycle (started
 * by the manifest's androidx.startup provider) or a mini-program screen (START-34) reports it.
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
    fun theResumedProcessRunsTheReconnectLoopUntilPaused() {
        // A device creates the manifest's providers at process start; Robolectric when first asked.
        ApplicationProvider.getApplicationContext<Application>().contentResolver
            .acquireContentProviderClient("com.selsarix.link.androidx-startup")!!.close()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        waitFor { logged("onResume: ") > 0 && logged("connectHistoryRunnable run") > 0 }
        screen.pause()
        // ProcessLifecycleOwner reports the pause 700 ms after the last screen's.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        waitFor { logged("---------  stopConnectHistory") > 0 }
    }
}
