/*
 * Forwards Application activity lifecycle events to one replaceable ActivityListener. Each
 * callback reads listener when the event fires, so a listener set after init still gets events and
 * a null one drops them; started and save-state events go nowhere.
 */
package instrumentation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

object InstrumentationHub {
    private const val TAG = "AppInstrumentation"

    @get:JvmStatic
    var listener: ActivityListener? = null

    fun init(context: Context?) {
        Log.d(TAG, "init .................................")
        try {
            // A null or non-Application context registers nothing; each successful call adds
            // another callback, so two calls deliver every event twice.
            val application = context as? Application
            application?.registerActivityLifecycleCallbacks(LifecycleCallbacks())
        }catch (e:Exception){
            Log.e(TAG, e.toString())
        }
    }

    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity)  {
            listener?.onActivityPaused(activity)
        }

        override fun onActivityStopped(activity: Activity)  {
            listener?.onActivityStopped(activity)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            listener?.onActivityCreate(activity)
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            listener?.onActivityResumed(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {
            listener?.onActivityDestroyed(activity)
        }
    }


}
