/*
 * Hosts a floating window driven through the FloatWindowController singleton. onCreate builds both
 * binders, onBind hands clients the IWindow stub, and each binder sets the window's title, icon or
 * click handler and shows or dismisses it. Destroying the service dismisses the window.
 */
package com.selsarix.link.module.window

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import android.view.View
import app.floatwindow.FloatWindowController
import app.floatwindow.IWindow
import app.floatwindow.IWindowClickListener

class WindowService : Service() {

    private val tag = "FloatService"

    /**
     * Assigned in onCreate together with windowBinder, so both are null until the service is
     * created.
     */
    var controlBinder: ControlBinder? = null

    var windowBinder: WindowBinder? = null

    override fun onBind(intent: Intent?): IBinder? {
        Log.d(tag, "onBind: ")
        return windowBinder
    }

    override fun onCreate() {
        super.onCreate()
        controlBinder = ControlBinder()
        windowBinder = WindowBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the floating window from outliving the service that showed it.
        FloatWindowController.getInstance().dismiss()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    inner class ControlBinder : Binder() {
        fun initWindow(title: String?, order: String?, listener: View.OnClickListener) {
            Log.d(tag, "initWindow: ")
            FloatWindowController.getInstance().setTitle(title)
            FloatWindowController.getInstance().setOrder(order)
            FloatWindowController.getInstance().setOnClickListener(listener)
        }

        fun showWindow() {
            Log.d(tag, "show: ")
            // The service itself is passed as the Context used to show the window.
            FloatWindowController.getInstance().show(this@WindowService)
        }

        fun hideWindow() {
            Log.d(tag, "hide: ")
            FloatWindowController.getInstance().dismiss()
        }
    }

    inner class WindowBinder : IWindow.WindowStub() {

        /**
         * Bridges the IPC click callback into a view click listener; a null clickListener leaves
         * clicks doing nothing.
         */
        override fun bindClickListener(icon: String?, title: String?, clickListener: IWindowClickListener?) {
            Log.d(tag, "initWindow: ")
            FloatWindowController.getInstance().setIcon(icon).setTitle(title)
            FloatWindowController.getInstance().setOnClickListener { _ ->
                clickListener?.onClick()
            }
        }

        override fun show() {
            Log.d(tag, "show: ")
            FloatWindowController.getInstance().show(this@WindowService)
        }

        override fun hide() {
            Log.d(tag, "hide: ")
            FloatWindowController.getInstance().dismiss()
        }
    }
}
