/*
 * Receives the activity lifecycle events that InstrumentationHub forwards, except start and
 * save-state.
 */
package instrumentation

import android.app.Activity

interface ActivityListener {
    fun onActivityCreate(activity: Activity)
    fun onActivityDestroyed(activity: Activity)
    fun onActivityPaused(activity: Activity)
    fun onActivityResumed(activity: Activity)
    fun onActivityStopped(activity: Activity)
}
