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

/**
 * START-34 then START-33: a screen of the mini-program process reports its resume to the main
 * process, which then runs its reconnect loop until the pause.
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
}
