/*
 * Watches connectivity-change broadcasts and calls one of two optional callbacks only when the
 * connected state actually flips. register records the current state before registering the
 * receiver, so each broadcast is compared against a real baseline. The receiver is created once,
 * so register and unregister use the same instance, and the registered flag turns repeated
 * register or unregister calls into no-ops.
 */
package com.wellaren.videocall.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log

class VideoCallNetworkMonitor(
    private val onNetUnconnectToConnected: (() -> Unit)? = null, //未连接->连接
    private val onNetConnectedToUnconnect: (() -> Unit)? = null, //连接->未连接
) {

    private val tag = "VideoCallNetworkMonitor"
    private var connected = false //是否之前已连接
    private var registered = false //是否已注册

    /**
     * A null active network counts as disconnected; a RuntimeException from the lookup is logged
     * and counted as connected.
     */
    private fun isNetworkConnected(context: Context): Boolean {
        return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .run {
                try {
                    activeNetworkInfo.run {
                        this != null && isConnected
                    }
                } catch (e: java.lang.RuntimeException) {
                    Log.w(tag, "Failed to determine connectivity status when connectivity changed", e)
                    true
                }
            }
    }

    /**
     * Lazy and kept in a field because unregisterReceiver must receive the same instance that was
     * registered.
     */
    private val connectivityReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                val connectedNew = isNetworkConnected(context)
                // The old value is read before it is overwritten; e.g. old false and new true
                // fires onNetUnconnectToConnected, while repeated broadcasts with an unchanged
                // value fire nothing.
                val connectedOld = this@VideoCallNetworkMonitor.connected
                this@VideoCallNetworkMonitor.connected = connectedNew
                if (connectedOld != connectedNew) {
                    if (connectedNew) {
                        Log.d(tag,"unconnect->connect:login video call")
                        onNetUnconnectToConnected?.invoke()
                    } else {
                        onNetConnectedToUnconnect?.invoke()
                    }
                }
            }
        }
    }

    fun register(context: Context) {
        Log.d(tag, "register: $context")
        if (registered)
            return
        // Baseline taken before registering, so a broadcast reporting the unchanged state triggers
        // no callback.
        connected = isNetworkConnected(context)
        try {
            Log.d(tag, "register: do register")
            context.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            // Set only after registration succeeds; a SecurityException leaves it false, so a
            // later register tries again.
            registered = true
        } catch (e: SecurityException) {
            Log.w(tag, "Failed to register", e)
        }
    }

    fun unregister(context: Context) {
        Log.d(tag, "unregister: $context")
        if (!registered)
            return
        Log.d(tag, "unregister: do unregister")
        context.unregisterReceiver(connectivityReceiver)
        registered = false
    }


}
