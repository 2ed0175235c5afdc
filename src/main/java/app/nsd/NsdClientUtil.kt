/*
 * A process-wide singleton that browses DNS-SD for SERVICE_TYPE and logs what it finds.
 * startDiscovery fetches the NsdManager on first use, then browses with either the caller's
 * listener or the shared ClientDiscoveryListener. That shared listener filters found services with
 * isCyridexService and resolves each match with a new ClientResolveListener, which only logs the
 * host, the port and the app and cid TXT attributes. Calls made before the first startDiscovery do
 * nothing, because nsdManager is still null.
 */
package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log

object NsdClientUtil {
    const val TAG = "NsdClientUtil"
    const val SERVICE_TYPE = "_cyridex._tcp."
    const val SERVICE_NAME_PREFIX = "cyridex_"
    /**
     * Set on the first startDiscovery and then kept; every other call reaches it through a safe
     * call.
     */
    private var nsdManager: NsdManager? = null
    private val discoveryListener = ClientDiscoveryListener()

    fun startDiscovery(context: Context, listener: NsdManager.DiscoveryListener? = null) {
        Log.d(TAG, "startDiscovery: ")
        if (nsdManager == null) {
            nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
        }
        // A caller-supplied listener must later be passed to stopDiscovery(listener), since the
        // no-argument stopDiscovery only stops the shared one.
        if (listener == null) {
            nsdManager?.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
        } else {
            nsdManager?.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, listener)
        }

    }

    fun stopDiscovery(discoveryListener: NsdManager.DiscoveryListener) {
        Log.d(TAG, "stopDiscovery: ")
        nsdManager?.stopServiceDiscovery(discoveryListener)
    }

    /**
     * Stops discovery that was started without a listener.
     */
    fun stopDiscovery() {
        stopDiscovery(discoveryListener)
    }

    fun resolveService(nsdServiceInfo: NsdServiceInfo, resolveListener: NsdManager.ResolveListener) {
        Log.d(TAG, "resolveService: listener = $resolveListener")
        nsdManager?.resolveService(nsdServiceInfo, resolveListener)
    }

    /**
     * Null info returns false. The name test uses contains rather than a prefix check, so the
     * prefix matches anywhere in the name.
     */
    fun isCyridexService(nsdServiceInfo: NsdServiceInfo?): Boolean {
        if (nsdServiceInfo == null) return false
        return nsdServiceInfo.serviceType == SERVICE_TYPE && nsdServiceInfo.serviceName != null
                && nsdServiceInfo.serviceName.contains(SERVICE_NAME_PREFIX)
    }

    class ClientDiscoveryListener : NsdManager.DiscoveryListener {
        override fun onServiceFound(info: NsdServiceInfo?) {
            Log.d(TAG, "onServiceFound: $info")
            if (isCyridexService(info)) {
                // info is non-null here because isCyridexService returned true. Each found service
                // gets its own resolve listener.
                nsdManager?.resolveService(info!!, ClientResolveListener())
            } else {
                Log.d(TAG, "onServiceFound: unknow service type !!!")
            }
        }

        override fun onDiscoveryStarted(serviceType: String?) {
            Log.d(TAG, "onDiscoveryStarted: $serviceType")
        }

        override fun onDiscoveryStopped(serviceType: String?) {
            Log.d(TAG, "onDiscoveryStopped: $serviceType")
        }

        override fun onServiceLost(info: NsdServiceInfo?) {
            Log.d(TAG, "onServiceLost: $info")
        }

        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
            Log.d(TAG, "onStartDiscoveryFailed: $serviceType $errorCode")
        }

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
            Log.d(TAG, "onStopDiscoveryFailed: $serviceType $errorCode")
        }
    }

    /**
     * Keeps no state and only logs the result.
     */
    class ClientResolveListener : NsdManager.ResolveListener {
        override fun onResolveFailed(info: NsdServiceInfo?, errorCode: Int) {
            Log.d(TAG, "onResolveFailed: $info $errorCode")
        }

        override fun onServiceResolved(info: NsdServiceInfo?) {
            Log.d(TAG, "onServiceResolved: $info")
            Log.d(TAG, "onServiceResolved: host = ${info?.host}")
            Log.d(TAG, "onServiceResolved: port = ${info?.port}")
            // TXT attribute values are raw bytes, decoded as UTF-8 for logging; a missing key logs
            // null.
            Log.d(TAG, "onServiceResolved: app = ${info?.attributes?.get("app")?.toString(Charsets.UTF_8)}")
            Log.d(TAG, "onServiceResolved: cid = ${info?.attributes?.get("cid")?.toString(Charsets.UTF_8)}")
        }
    }

}
