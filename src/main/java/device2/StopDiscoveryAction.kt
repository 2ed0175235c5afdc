/*
 * A no-argument callback that logs, then stops discovery on the given resolve listener.
 */
package device2

import android.util.Log

class StopDiscoveryAction(
    private val resolveListener: NsdResolveListener
) : () -> Unit {
    override fun invoke() {
        Log.d("IDeviceRepository", "stop discovery: ")
        resolveListener.stopDiscovery()
    }
}
