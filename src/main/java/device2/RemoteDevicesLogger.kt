/*
 * Writes the received remote device list to the debug log under the repository's tag.
 */
package device2

import android.util.Log
import com.selsarix.link.cyridex.data.device.CLDevice

internal class RemoteDevicesLogger {
    suspend fun logRemoteDevices(remoteDevices: List<CLDevice>) {
        Log.d("IDeviceRepository", "remoteDevices: " + remoteDevices)
    }

}
