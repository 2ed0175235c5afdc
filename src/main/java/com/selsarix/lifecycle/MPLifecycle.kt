/*
 * Sets up activity callbacks only in a process whose name contains "miniprogram", and offers a
 * lookup of whether a named process is in the foreground. Each callback fetches the lifecycle
 * module from MPApiManager at call time rather than holding it. Saving instance state is not
 * forwarded.
 */
package com.selsarix.lifecycle

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.cyridex.MPApiManager
import app.delegates.ProcessUtils

/**
 * Forwards activity callbacks in the mini-program process to MPApiManager.getLifecycleModule(). Nothing
 * is forwarded while that module is null.
 */
object MPLifecycle {

    val TAG: String = MPLifecycle::class.java.simpleName


    const val PROCESS_NAME = "com.selsarix.link:miniprogram"

    fun init(application: Application) {
        //当前进程初始化
        val processName: String = ProcessUtils.getMyProcessName(application)
        Log.d(TAG, "init: $processName")
        // This is a substring test, not a comparison with PROCESS_NAME: any process name
        // containing "miniprogram" qualifies, and no callbacks are registered in any other
        // process.
        val isMPProgress = processName.contains("miniprogram")
        Log.d(TAG, "init: is isMPProgress = $isMPProgress")
        if (isMPProgress) {
            application.registerActivityLifecycleCallbacks(MPActivityCallbacks())
        }
    }

    /**
     * 查询指定进程是否在前台
     */
    fun isProcessForeground(context: Context, processName: String?): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runAppList =
            activityManager.runningAppProcesses
        // Stays false when no running process entry has the given name; if several entries share
        // the name, the last one in the list decides.
        var isForeground = false
        for (info in runAppList) {
            if (info.processName == processName) {
                // Only IMPORTANCE_FOREGROUND counts, so a process that is merely visible or
                // running a service gives false.
                isForeground =
                    info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
        Log.d(TAG, "isProcessForeground: 查询 $processName 结果 $isForeground")
        return isForeground
    }


    /**
     * Every activity in the process triggers these calls, so two activities being created send
     * onCreate to the module twice.
     */
    private class MPActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            MPApiManager.getLifecycleModule()?.onCreate()
        }

        override fun onActivityStarted(activity: Activity) {
            MPApiManager.getLifecycleModule()?.onStart()
        }

        override fun onActivityResumed(activity: Activity) {
            MPApiManager.getLifecycleModule()?.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            MPApiManager.getLifecycleModule()?.onPause()
        }

        override fun onActivityStopped(activity: Activity) {
            MPApiManager.getLifecycleModule()?.onStop()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Only destroy is wrapped: an exception from the module is logged and swallowed here,
            // while in the other callbacks it propagates to the caller.
            try {
                MPApiManager.getLifecycleModule()?.onDestroy()
            } catch (e: Exception) {
                Log.d(TAG, "onActivityDestroyed: $e")
            }
        }
    }
}
