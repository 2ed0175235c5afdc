package com.selsarix.link

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.AccountManager
import app.common.DeeplinkHelper
import app.common.PrivacyManager
import app.cyridex.MPApiManager
import app.di.HiltBaseApplication
import app.model.VideoCallManager
import app.zenrodor.ZenroDorManager
import com.selsarix.lifecycle.CyridexLifecycle
import com.selsarix.lifecycle.MPLifecycle
import instrumentation.InstrumentationHub
import statusview.StatusAdapter2
import user.UserManager
import user.session.UserSessionManager
import java.lang.ref.WeakReference

/**
 * The application: builds the Dagger graph (HiltBaseApplication), then starts what runs for the
 * whole process.
 */
class MyApplication : HiltBaseApplication() {

    companion object {
        /** The resumed activity, for code that shows UI over whatever screen is up. */
        @JvmStatic
        var currentActivity: WeakReference<Activity>? = null
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity?.get() === activity) currentActivity = null
            }
        })
        DeeplinkHelper.registerActivityCallbacks(this)
        InstrumentationHub.init(this)
        AccountManager.getInstance().registerEventBus()
        PrivacyManager.init(this)
        // A restarted process whose user already agreed sets up here the rest of what the agreement dialog and the
        // login start (AppInitializer.initAsync; PrivacyManager.init above is its other half).
        if (UserManager.getInstance().isAgreePrivacy) app.videocall.call.AppInitializer.init(this)
        StatusAdapter2.registerListeners()
        CyridexLifecycle.init(this)
        MPLifecycle.init(this)
        ZenroDorManager.init(this)
        MPApiManager.init(this)
        UserSessionManager.registerVideoCallSession()
        VideoCallManager.init()
        IPCInitService.scheduleJob(this)
    }
}
