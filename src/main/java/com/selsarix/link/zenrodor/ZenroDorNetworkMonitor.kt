/*
 * Watches device connectivity through CONNECTIVITY_ACTION broadcasts and calls onNetworkChanged
 * only when the connected state actually changes. startMonitoring first records the current state
 * in connected, then registers the receiver. Each broadcast re-reads the state with
 * isNetworkConnected and compares it with the stored value. A state that cannot be read counts as
 * connected.
 */
package com.selsarix.link.zenrodor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log

class ZenroDorNetworkMonitor(private val context: Context, private val onNetworkChanged: (isConnected: Boolean) -> Unit) {

    private val connectivityReceiver: BroadcastReceiver by lazy {
        object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // Example: stored false, broadcast reads true, so the callback gets true; a later
                // broadcast still reading true fires nothing.
                val hasConnectedBeforeReceiving: Boolean = connected
                connected = isNetworkConnected(context)
                if (hasConnectedBeforeReceiving != connected) {
                    Log.d("ZenroDor-ZenroDorManager", "connectivity changed, isConnected: $connected")
                    onNetworkChanged(connected)
                }
            }
        }
    }

    /**
     * Last known state; it stays false until startMonitoring reads the real value.
     */
    private var connected = false

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return try {
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            // A null activeNetworkInfo, when no network is active, yields false.
            networkInfo?.isConnected == true
        } catch (e: RuntimeException) {
            // Assume a connection when the status cannot be read
            android.util.Log.w("ZenroDor-ZenroDorManager", "Failed to determine connectivity status when connectivity changed", e)
            true
        }
    }

    fun startMonitoring() {
        // Seeded before registering, so the first broadcast is compared with the real state, not
        // the default false.
        connected = isNetworkConnected(context)
        try {
            context.registerReceiver(
                connectivityReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        } catch (e: SecurityException) {
            // When registration fails, connected is already set but no broadcasts arrive, so
            // onNetworkChanged is never called.
            android.util.Log.w("ZenroDor-ZenroDorManager", "Failed to register", e)
        }
    }

}
