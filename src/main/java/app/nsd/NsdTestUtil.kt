/*
 * Starts discovery through an anonymous NsdHelper as soon as it is constructed and only logs
 * resolved and lost services; release stops that discovery.
 */
package app.nsd

import android.content.Context
import android.net.nsd.NsdServiceInfo
import android.util.Log
import app.delegates.ApplicationHolder

class NsdTestUtil {
    private val tag = "NsdTestUtil"
    private val context: Context = ApplicationHolder.getContext()
    private val helper: NsdHelper? = object : NsdHelper(context) {
        override fun onNsdServiceResolved(service: NsdServiceInfo) {
            Log.d(tag, "onResolveFailed: $service")
        }

        override fun onNsdServiceLost(service: NsdServiceInfo) {
            Log.d(tag, "onNsdServiceLost: $service")
        }
    }

    init {
        helper?.startDiscovery()
    }

    /**
     * Call this when done, or the discovery session stays active.
     */
    fun release() {
        helper?.stopDiscovery()
    }
}
