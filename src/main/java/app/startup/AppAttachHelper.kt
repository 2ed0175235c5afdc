package app.startup

import android.app.Application

/**
 * Runs from Application.attachBaseContext, before any other code: hands the application to the
 * holders that code reads before onCreate.
 */
object AppAttachHelper {
    @JvmStatic
    fun attach(application: Application) {
        app.delegates.ApplicationHolder.init(application)
        app.core.AppContext.setContext(application)
    }
}
