/*
 * Writes the current connected device to the debug log under the IDeviceRepository tag.
 */
package device2

import android.util.Log
import com.selsarix.link.cyridex.data.device.CLDevice

class CurrentDeviceLogger() {
    suspend operator fun invoke(value: CLDevice) {
        Log.d("IDeviceRepository", "connectedDevice: $value")
    }
}
