/*
 * Reports internet reachability to networkStateChange while a lifecycle owner is started. onStart
 * reports the active network's state once, then registers a callback for networks with the
 * internet capability. That callback tracks available networks in a set: it reports true when one
 * appears, and when one is lost it reports whether any remain. onStop unregisters the callback, so
 * onStart and onStop must alternate.
 */
package com.sf.ipcamera.utils

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.Logger2

@SuppressLint("ServiceCast")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NetworkStateChecker(
    private val connectivityManager: ConnectivityManager,
    private val networkStateChange: (Boolean) -> Unit
) :
    DefaultLifecycleObserver {


    companion object {
        const val TAG: String = "NetworkStateChecker"
    }

    /**
     * Networks reported available and not yet lost. Every access locks on the set itself, because
     * the callback and the lifecycle methods may touch it from different threads.
     */
    private val availableNetworks = mutableSetOf<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Logger2.log(TAG, "onAvailable $network")
            synchronized(availableNetworks) { availableNetworks.add(network) }
            networkStateChange(true)
        }


        override fun onLost(network: Network) {
            Logger2.log(TAG, "onLost $network")
            // With two networks tracked, losing one leaves the set non-empty and reports true;
            // losing the last one reports false.
            val stillConnected = synchronized(availableNetworks) {
                availableNetworks.remove(network)
                availableNetworks.isNotEmpty()
            }
            networkStateChange(stillConnected)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        @Suppress("DEPRECATION")
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        networkStateChange(activeNetworkInfo != null && activeNetworkInfo.isConnected)
        // Cleared before registering so that networks left over from an earlier start are not
        // counted.
        synchronized(availableNetworks) { availableNetworks.clear() }
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
