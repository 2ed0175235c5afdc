/*
 * Forwards each logged event to AnalyticsHub.track unchanged, after writing its name and
 * parameters to the debug log.
 */
package app.ipc

import android.content.Context
import android.util.Log

class DatalogModuleImpl(val context: Context) : DatalogModuleStub() {
    companion object{
        const val TAG="MiniApp-Service-Datalog"
    }

    override fun logEvent(eventName: String?, eventParams: MutableMap<String, String>) {
        Log.d(TAG, "sendReport: $eventName $eventParams")
        app.analytics.AnalyticsHub.track(eventName, eventParams)
    }
}
