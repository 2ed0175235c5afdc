/*
 * Writes the device being connected to the debug log, using its string form.
 */
package device2

import android.util.Log
import com.selsarix.link.cyridex.data.device.CLDevice

class ConnectingDeviceLogger() {
    suspend operator fun invoke(value: CLDevice) {
        Log.d("IDeviceRepository", "connecting device: $value")
    }
}
