package app.common

import android.content.Context
import app.executor.BackgroundExecutor

/**
 * Starts what may run only once the user has agreed to the privacy terms, off the main thread.
 */
object AppInitializer {
    @JvmStatic
    fun initAsync(context: Context) {
        BackgroundExecutor.execute {
            app.videocall.call.AppInitializer.init(context)
            PrivacyManager.init(context)
        }
    }
}
