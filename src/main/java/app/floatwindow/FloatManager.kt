/*
 * Shows and hides a floating window through FloatWindowController, combining the user's own
 * show/hide requests with app visibility. Visibility comes from two sources: a count of started
 * activities in this application and MPLifeEvent events delivered through EventBus. The
 * userVisible flag records the user's intent, and automatic shows only happen while it is set.
 * Automatic hides only happen when neither checked process reports being in the foreground. When
 * overlay permission is missing, a toast is shown and the system permission request follows 2000
 * ms later on a background executor.
 */
package app.floatwindow

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import app.delegates.ApplicationHolder
import app.delegates.ToastUtil2
import com.selsarix.link.miniprogram.service.event.MPLifeEvent
import com.selsarix.lifecycle.MPLifecycle
import app.executor.BackgroundExecutor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.OverlayPermissionUtil
import java.util.concurrent.atomic.AtomicBoolean

object FloatManager {

    private const val TAG = "FloatManager"

    // Number of currently started activities
    private var activeCount = 0
    /**
     * Set by showByUser and cleared by hideByUser or an onNewIntent event; lifecycle-driven shows
     * do nothing while it is false.
     */
    private val userVisible = AtomicBoolean(false)
    /**
     * Read once when the object is first accessed; if null, no lifecycle callbacks are registered
     * and isAppForeground always returns false.
     */
    private var appContext: Application? = ApplicationHolder.getApplication()

    /**
     * Runs on first access of the object, so activities started before then are not counted and
     * earlier events are not received.
     */
    init {
        registerLifecycleCallbacks()
        EventBus.getDefault().register(this)
    }

    /**
     * An example: an activity here stops while the miniprogram process is still in the foreground,
     * so the window stays visible.
     */
    private fun handleHideEvent() {
        if (!isAppForeground()) {
            android.util.Log.d(TAG, "handleHideEvent: 应用在后台了"); FloatWindowController.getInstance().hide()
        }
    }

    /**
     * The window is added lazily, only if it is not yet attached and permission is held; show() is
     * still called when the add is skipped.
     */
    private fun handleShowEvent() {
        android.util.Log.d(TAG, "handleShowEvent: ${userVisible.get()}")
        if (userVisible.get()) {
            if (!FloatWindowController.getInstance().isAdded() && OverlayPermissionUtil.hasPermission(appContext)) {
                android.util.Log.d(TAG, "handleShowEvent: addWindow"); FloatWindowController.getInstance().addWindow(appContext)
            }
            FloatWindowController.getInstance().show()
        }
    }

    fun hideByUser() {
        android.util.Log.d(TAG, "hide by user")
        userVisible.set(false)
        FloatWindowController.getInstance().hide()
    }

    /**
     * mpId is only logged; icon, title and listener are set before the window is added so it is
     * created with them.
     */
    fun initWindow(mpId: Long?, icon: String?, title: String?, listener: View.OnClickListener) {
        android.util.Log.d(TAG, "initWindow: ${mpId}")
        FloatWindowController.getInstance().setIcon(icon).setTitle(title).setClickListener(listener)
        initWithPermission()
    }

    /**
     * Without permission nothing is added here; a later show path adds the window once permission
     * has been granted.
     */
    private fun initWithPermission() {
        if (OverlayPermissionUtil.hasPermission(appContext)) {
            android.util.Log.d(TAG, "initWithPermission: 有弹窗权限")
            FloatWindowController.getInstance().addWindow(appContext)
        } else {
            android.util.Log.d(TAG, "initWithPermission: 无弹窗权限")
            requestOverlayPermission()
        }
    }

    /**
     * Elvis binds tighter than ||, so this reads as (miniprogram process foreground ?: false) ||
     * (main package process foreground ?: false).
     */
    private fun isAppForeground(): Boolean = appContext?.let {
        MPLifecycle.isProcessForeground(it, "com.selsarix.link:miniprogram")
    } ?: false || appContext?.let {
        MPLifecycle.isProcessForeground(it, it.packageName)
    } ?: false

    private fun requestOverlayPermission() {

        ToastUtil2.getInstance().show("请授予 小酷互联 悬浮窗权限")
        // The request is delayed 2000 ms so it comes after the toast rather than together with it.
        BackgroundExecutor.postDelayed(2000, PermissionRequestTask())
    }


    fun showByUser() {
        android.util.Log.d(TAG, "show by user")
        // The flag is set before the window is added, so later activity starts and onStart events
        // keep it shown.
        userVisible.set(true)
        if (!FloatWindowController.getInstance().isAdded() && OverlayPermissionUtil.hasPermission(appContext)) {
            android.util.Log.d(TAG, "show: addWindow")
            FloatWindowController.getInstance().addWindow(appContext)
        }
        FloatWindowController.getInstance().show()
    }

    /**
     * Delivered on the main thread; a null event or any other state matches no branch and does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMPLifeEvent(event: MPLifeEvent?) {
        android.util.Log.d(TAG, "onMPLifeEvent: ${event?.state}")
        when (event?.state) {
            MPLifeEvent.LifeState.onStart -> {
                handleShowEvent()
            }
            MPLifeEvent.LifeState.onStop -> {
                handleHideEvent()
            }
            // Handled like a user hide: clearing userVisible also stops later onStart events from
            // showing the window again.
            MPLifeEvent.LifeState.onNewIntent -> {
                android.util.Log.d(TAG, "onNewIntent hide window")
                userVisible.set(false)
                FloatWindowController.getInstance().hide()
            }
        }
    }

    private fun registerLifecycleCallbacks() {
        appContext?.registerActivityLifecycleCallbacks(ForegroundTracker())
    }

    /**
     * An example of the counting: 0 to 1 on the first start triggers a show, and 1 to 0 on the
     * last stop triggers a hide; moving between activities only passes through 2 and back.
     */
    private class ForegroundTracker : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            activeCount++
            if (activeCount == 1) {
                handleShowEvent()
            }
            android.util.Log.d(TAG, "onActivityStarted: isAppForegound = ${isAppForeground()}")
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            activeCount--
            if (activeCount == 0) {
                handleHideEvent()
            }
            android.util.Log.d(TAG, "onActivityStopped: isAppForegound = ${isAppForeground()}")
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * Runs on the background executor thread after the delay, reading appContext at that moment.
     */
    private class PermissionRequestTask : Runnable {
        override fun run() {
            OverlayPermissionUtil.requestPermission(appContext)
        }
    }

}
