/*
 * Counts started activities, and when the first one starts while CallState's isMuted flag is set,
 * clears the flag and opens CallComingActivity from that activity.
 */
package app.model

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.videocall.call.CallState
import com.wellaren.videocall.pages.CallComingActivity

class VideoCallLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private val TAG: String = "VideoCallLifecycle"
    // Number of activities currently started
    private var activityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d(TAG, "onActivityStarted: activityAccount=$activityCount,isCallNotifi:" + CallState.getInstance().isMuted())
        // The count is zero only when no activity is started, so this fires as the app comes to
        // the foreground; it is checked before the increment, so the activity now starting is not
        // yet counted.
        if (activityCount == 0 && CallState.getInstance().isMuted()) {
            CallState.getInstance().setMuted(false)
            CallComingActivity.start(activity)
        }
        activityCount++
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d(TAG, "onActivityStopped: activityAccount=$activityCount")
        // Each stop undoes one start, so the count is back at zero after the last started activity
        // stops.
        activityCount--
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
