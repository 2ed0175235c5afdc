/*
 * Logs each connected flag it is given under the IDeviceRepository tag.
 */
package device2

import android.util.Log

class ConnectedLogger() {
    suspend fun collectConnected(it: Boolean) {
        Log.d("IDeviceRepository", "connected: $it")
    }
}
