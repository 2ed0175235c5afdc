/*
 * Controls a floating window that lives in the bound WindowService and is reached through the
 * IWindow binder interface. The first access to the object starts a bind and registers an activity
 * counter. Every call checks for a connected interface first. While there is none, it only starts
 * another bind. A hide asked for in that gap is remembered in hidePending. When the connection
 * arrives, the window is shown only if overlay permission is held, an activity is started and no
 * hide is pending. The first started activity calls showWindow, and the last stopped one hides the
 * window through the connected interface.
 */
package app.floatwindow

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import app.delegates.ApplicationHolder
import com.selsarix.link.module.window.WindowService
import permission.OverlayPermissionUtil

object WindowServiceManager {

    private const val TAG = "WindowServiceManager"

    // Number of currently started activities
    private var activeCount = 0
    private var appContext: Application? = ApplicationHolder.getApplication()
    /**
     * Holds only the connection created by the most recent initService call.
     */
    private var serviceConnection: WindowServiceConnection? = null
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; every caller checks it
     * before use.
     */
    private var windowService: IWindow? = null
    // Set when a hide is requested before the service is connected
    private var hidePending = false

    init {
        registerLifecycleCallbacks()
        initService()
    }

    /**
     * While unconnected this starts a bind and the hide is applied once connected.
     */
    @Throws(RemoteException::class)
    fun hideWindow() {
        if (windowService == null) {
            hidePending = true
            initService()
        } else {
            windowService!!.hide()
        }
    }

    private fun initService() {
        android.util.Log.d(TAG, "initService: ")
        val connection = WindowServiceConnection()
        serviceConnection = connection
        // BIND_AUTO_CREATE creates the service if it is not running; each call makes a new
        // connection object and binds again.
        val intent = Intent(appContext, WindowService::class.java)
        appContext?.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    @Throws(RemoteException::class)
    fun updateWindowContent(icon: String?, title: String?, listener: IWindowClickListener?) {
        if (windowService == null) {
            initService()
        } else {
            windowService!!.bindClickListener(icon, title, listener)
        }
    }

    /**
     * Without permission, no bind is started and only the permission request is made.
     */
    private fun showWindow() {
        if (OverlayPermissionUtil.hasPermission(appContext)) {
            android.util.Log.d(TAG, "show: 有弹窗权限")
            if (windowService == null) {
                // Clearing the flag lets this show win over a hide requested earlier, before
                // connection.
                hidePending = false
                initService()
            } else {
                android.util.Log.d(TAG, "showWithPermission: "); windowService!!.show()
            }
        } else {
            android.util.Log.d(TAG, "show: 无弹窗权限")
            requestPermission()
        }
    }

    /**
     * Public entry that applies the same permission and connection checks as the lifecycle-driven
     * show.
     */
    fun show() = showWindow()

    private fun requestPermission() {
        OverlayPermissionUtil.requestPermission(appContext)
    }

    private fun registerLifecycleCallbacks() {
        appContext?.registerActivityLifecycleCallbacks(WindowForegroundTracker())
    }

    class WindowServiceConnection : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // Once connected, the window is shown when overlay permission is held, the app is in
            // the foreground and no hide was requested meanwhile.
            windowService = IWindow.WindowStub.asInterface(iBinder)
            android.util.Log.d(TAG, "onServiceConnected: floatBinder = ${windowService}")
            // An example: hideWindow called before connecting sets hidePending, so this check
            // fails and no show happens, even with permission and activeCount 1.
            if (OverlayPermissionUtil.hasPermission(appContext) && activeCount > 0 && !hidePending) {
                windowService?.show()
            }
            // Reset on every connection so a stale hide request does not suppress later shows.
            hidePending = false
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            windowService = null
        }
    }

    /**
     * Counts started activities: 0 to 1 asks for a show, 1 to 0 hides. If the service is not yet
     * connected at the last stop, nothing is hidden, but onServiceConnected then sees activeCount
     * 0 and does not show.
     */
    private class WindowForegroundTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            activeCount++
            if (activeCount == 1) {
                android.util.Log.e(TAG, "应用在前台了！！！")
                showWindow()
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            activeCount--
            if (activeCount == 0) {
                android.util.Log.e(TAG, "应用在后台了！！！")
                windowService?.hide()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
