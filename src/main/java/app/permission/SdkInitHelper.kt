package app.permission

import android.content.Context

/**
 * Start-up of the camera (IPC) SDK, run after the home SDK is initialised. The stand-in camera SDK
 * needs no set-up of its own, so this only records the step.
 */
object SdkInitHelper {
    @JvmStatic
    fun init(context: Context) {
        Logger2.info("SdkInitHelper", "Camera SDK ready in " + context.packageName)
    }
}
