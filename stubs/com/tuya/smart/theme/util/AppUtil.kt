// Stand-in for the vendor theme kit's app helper (not served): restarts the app's launcher screen
// after a delay so a new theme mode applies to every screen.
package com.tuya.smart.theme.util

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.tuya.smart.api.MicroContext

object AppUtil {
    fun relaunchAppWithDelay(clearTask: Boolean, delayMillis: Int) {
        val app = MicroContext.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        Handler(Looper.getMainLooper()).postDelayed({ app.startActivity(intent) }, delayMillis.toLong())
    }
}
