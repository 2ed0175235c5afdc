/*
 * Reports network connectivity changes to a callback while a lifecycle owner is started. onStart
 * registers a connectivity broadcast receiver and onStop removes it. The receiver recomputes the
 * connected state and invokes listener only when that state differs from the last known value.
 */
package com.selsarix.link.miniprogram.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ConnectivityMonitor(val context: Context, private val listener: (Boolean) -> Unit) :
    DefaultLifecycleObserver {
    private var connected = false
    /**
     * Created once and reused, so unregisterReceiver passes the same instance that was registered.
     */
    private val connectivityReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                val wasConnected = connected
                connected = isNetworkConnected(context)
                if (wasConnected != connected) {
                    Log.d(
                        TAG,
                        "connectivity changed, isConnected: $connected"
                    )
                    listener.invoke(connected)
                }
            }
        }
    }

    private var registered = false

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        unregisterReceiver()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        registerReceiver()
    }

    /**
     * If the active network cannot be read, it assumes the device is connected and returns true.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = try {
            connectivityManager.activeNetworkInfo
        } catch (e: RuntimeException) {
            Log.w(
                TAG,
                "Failed to determine connectivity status when connectivity changed",
                e
            )
            return true
        }
        return networkInfo != null && networkInfo.isConnected
    }

    private fun registerReceiver() {
        if (registered) return
        // Seeds the last known state so a broadcast arriving right after registration fires
        // listener only on a real change, for example false to true.
        connected = isNetworkConnected(context)

        try {
            context.registerReceiver(
                connectivityReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            // Set only after success; after a SecurityException it stays false, so onStop skips
            // unregistering and a later onStart tries again.
            registered = true
        } catch (e: SecurityException) {
            Log.w(
                TAG,
                "Failed to register",
                e
            )
        }
    }

    private fun unregisterReceiver() {
        // Guards against unregistering a receiver that is not registered, which would throw.
        if (!registered) return
        context.unregisterReceiver(connectivityReceiver)
        registered = false
    }

    companion object {
        const val TAG = "ConnectivityMonitor"
    }
}
