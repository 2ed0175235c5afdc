/*
 * Turns Android change notifications (content URIs, connectivity, broadcasts, shared preferences)
 * into cold `callbackFlow`s. On collection, each flow sends an initial value, registers a callback
 * that sends fresh values, and unregisters that callback in `awaitClose` when the collector
 * cancels. The generator-based flows run each regeneration in a coroutine launched in the producer
 * scope and cancel any earlier one still running. Values are sent with `trySend`, which does not
 * suspend and drops a value if it cannot be buffered.
 */
package com.selsarix.sdk.ccutil

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Emits the generated value for [uri] once, then again whenever the content behind it changes.
 */
fun <T> Context.contentFlow(
    uri: String,
    generator: suspend (Uri) -> T
): Flow<T> {
    return callbackFlow {
        trySend(generator(Uri.parse(uri)))
        // Shared between callbacks: it holds the most recent regeneration so the next change can
        // cancel it.
        var job: Job? = null
        val contentObserver = object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                // A newer change supersedes a value still being generated
                job?.cancel()
                job = launch {
                    trySend(generator(Uri.parse(uri)))
                }
            }
        }
        // With `true`, changes to URIs below `uri` also trigger `onChange`, not only changes to
        // `uri` itself.
        contentResolver.registerContentObserver(Uri.parse(uri), true, contentObserver)
        // Keeps the producer suspended while collected; `callbackFlow` requires this, and the
        // block is where registration is undone.
        awaitClose {
            contentResolver.unregisterContentObserver(contentObserver)
        }
    }
}

/**
 * Emits whether the active network is connected, and again on every connectivity change.
 */
fun Context.netConnected(): Flow<Boolean> {
    return callbackFlow {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Sent before any callback is registered, so the collector gets a value right away.
        emitConnected(this, cm)
        // API 24 and up use the default-network callback; older versions fall back to the
        // `CONNECTIVITY_ACTION` broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val callback = object : ConnectivityManager.NetworkCallback() {
                // Each callback ignores its `Network` argument and re-reads the active network, so
                // every emission reflects the state at callback time.
                override fun onAvailable(network: Network) {
                    emitConnected(this@callbackFlow, cm)
                }

                override fun onLost(network: Network) {
                    emitConnected(this@callbackFlow, cm)
                }

                override fun onUnavailable() {
                    emitConnected(this@callbackFlow, cm)
                }
            }
            cm.registerDefaultNetworkCallback(callback)
            awaitClose {
                cm.unregisterNetworkCallback(callback)
            }
        } else {
            // The receiver keeps the producer scope so `onReceive` can send into this flow.
            val broadcastReceiver = NetworkStateReceiver(this, cm)
            val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(broadcastReceiver, intentFilter)
            awaitClose {
                unregisterReceiver(broadcastReceiver)
            }
        }
    }
}

private class NetworkStateReceiver(
    private val scope: ProducerScope<Boolean>,
    private val cm: ConnectivityManager
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        emitConnected(scope, cm)
    }
}

/**
 * Reduces the active network to a Boolean. With no active network it sends false; otherwise it
 * sends `isConnected`, e.g. a network that is still connecting gives false.
 */
private fun emitConnected(scope: ProducerScope<Boolean>, cm: ConnectivityManager) {
    val active = cm.activeNetworkInfo
    if (active != null) {
        scope.trySend(active.isConnected)
    } else {
        scope.trySend(false)
    }
}

/**
 * Emits the generated value once, then again whenever a broadcast with [action] is received.
 */
fun <T> Context.receiverFlow(
    action: String,
    generator: suspend () -> T
): Flow<T> {
    return callbackFlow {
        trySend(generator())
        var job: Job? = null
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                // Same supersede rule as in `contentFlow`: a new broadcast cancels a generation
                // still in progress.
                job?.cancel()
                job = launch {
                    trySend(generator())
                }
            }
        }
        registerReceiver(receiver, IntentFilter(action))
        awaitClose {
            unregisterReceiver(receiver)
        }
    }
}

/**
 * Emits the generated value for [key] once, then again whenever that preference changes.
 */
fun <T> SharedPreferences.spFlow(
    key: String,
    generator: suspend (pf: SharedPreferences, key: String) -> T
): Flow<T> {
    return callbackFlow {
        var job: Job? = null
        trySend(generator(this@spFlow, key))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences?, changeKey: String? ->
            if (changeKey == key) {
                job?.cancel()
                job = launch {
                    trySend(generator(this@spFlow, key))
                }
            }
        }
        // The `listener` local stays referenced until `awaitClose` runs, which keeps it reachable
        // for the whole collection.
        registerOnSharedPreferenceChangeListener(listener)
        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
