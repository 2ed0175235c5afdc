/*
 * Browses DNS-SD for SERVICE_TYPE, resolves services whose name starts with SERVICE_NAME_PREFIX
 * one at a time, and keeps the resolved ones in discoveredServices for a subclass notified through
 * onNsdServiceResolved and onNsdServiceLost. A found service goes straight to resolveService if
 * the resolving flag was clear, and otherwise into pendingServices. Each resolve callback, success
 * or failure, calls resolveNext, which starts the next queued service or clears the flag. A lost
 * service is dropped by name from both the queue and the list. startDiscovery can be called
 * repeatedly, since it first stops any running session.
 */
package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

abstract class NsdHelper (val context: Context) {
    companion object {
        const val TAG = "NsdHelper"
        const val SERVICE_TYPE = "_cyridex._tcp."
        const val SERVICE_NAME_PREFIX = "cyridex_"
    }
    val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager?
    private var discoveryListener: NsdManager.DiscoveryListener? = null
    private var resolveListener: NsdManager.ResolveListener? = null
    /**
     * True while a resolve is outstanding; every request reuses the one resolveListener, so this
     * keeps at most one in flight.
     */
    private val resolving = AtomicBoolean()
    private val pendingServices: ConcurrentLinkedQueue<NsdServiceInfo> = ConcurrentLinkedQueue()
    /**
     * Resolved services in order of arrival. A service resolved twice appears twice, and a loss
     * removes every entry with that name.
     */
    var discoveredServices: MutableList<NsdServiceInfo> = Collections.synchronizedList(ArrayList<NsdServiceInfo>())

    init {
        // Must run before any discovery callback, because those callbacks pass resolveListener to
        // resolveService.
        createResolveListener()
    }



    /**
     * Called from both resolve callbacks, so the chain goes on after a failure. For example, with
     * A resolving and B and C queued, each completion polls the next until the queue is empty and
     * the flag goes false.
     */
    private fun resolveNext() {
        val serviceInfo = pendingServices.poll()
        if (serviceInfo != null) {
            nsdManager?.resolveService(serviceInfo, resolveListener)
        } else {
            resolving.set(false)
        }
    }

    abstract fun onNsdServiceResolved(service: NsdServiceInfo)
    abstract fun onNsdServiceLost(service: NsdServiceInfo)

    fun startDiscovery() {
        // Stops any session first and then builds a new listener, so each session gets its own
        // listener object.
        stopDiscovery()
        createDiscoveryListener()
        nsdManager?.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
    }

    fun stopDiscovery() {
        val listener = discoveryListener
        if (listener != null) {
            try {
                nsdManager?.stopServiceDiscovery(listener)
            } catch (e: Throwable) {
                throw e
            }
            // Cleared so that a second stopDiscovery does nothing.
            discoveryListener = null
        }
    }

    fun createDiscoveryListener() {
        discoveryListener = object: NsdManager.DiscoveryListener {

            override fun onServiceFound(service: NsdServiceInfo) {
                Log.d(TAG, "Service discovery success: $service" )
                if ( service.serviceType == SERVICE_TYPE && service.serviceName.startsWith(SERVICE_NAME_PREFIX)) {
                    // This is our service try to resolve it.
                    if (resolving.compareAndSet(false, true)) {
                        nsdManager?.resolveService(service, resolveListener)
                    } else {
                        pendingServices.add(service)
                    }
                } else {
                    Log.d(TAG, "Not our Service - Name: ${service.serviceName}, Type: ${service.serviceType}")
                }
            }

            override fun onServiceLost(service: NsdServiceInfo) {
                Log.d(TAG, "Service lost: $service")
                val pendingIterator = pendingServices.iterator()
                while (pendingIterator.hasNext()) {
                    if (pendingIterator.next().serviceName == service.serviceName) {
                        pendingIterator.remove()
                    }
                }
                // Iterating a synchronizedList needs the list's own lock held, unlike its single
                // add calls.
                synchronized(discoveredServices) {
                    val discoveredIterator = discoveredServices.iterator()
                    while (discoveredIterator.hasNext()) {
                        if (discoveredIterator.next().serviceName == service.serviceName) {
                            discoveredIterator.remove()
                        }
                    }
                }
                onNsdServiceLost(service)
            }

            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                Log.e(TAG, "Start Discovery failed: Error code: $errorCode")
                // The identity check stops a late failure from an old listener from clearing a
                // newer session's listener.
                if (discoveryListener === this) discoveryListener = null
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
                Log.e(TAG, "Stop Discovery failed: Error code: $errorCode")
                if (discoveryListener === this) discoveryListener = null
            }

            override fun onDiscoveryStarted(regType: String) {
                Log.d(TAG, "Service discovery started: $regType")
            }

            override fun onDiscoveryStopped(serviceType: String) {
                Log.i(TAG, "Discovery stopped: $serviceType")
            }
        }
    }

    fun createResolveListener() {
        resolveListener = object: NsdManager.ResolveListener {

            override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                Log.e(TAG, "Resolve failed: $serviceInfo - Error code: $errorCode")
                resolveNext()
            }

            override fun onServiceResolved(service: NsdServiceInfo) {
                Log.d(TAG, "Resolve Succeeded: $service")
                discoveredServices.add(service)
                onNsdServiceResolved(service)
                resolveNext()
            }
        }
    }
}
