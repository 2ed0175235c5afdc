/*
 * Logs the full device list at debug level under the IDeviceRepository tag.
 */
package device2

import android.util.Log
import com.selsarix.link.cyridex.data.device.CLDevice

class LocalDevicesLogger {

    fun logLocalDevices(localDevices: List<CLDevice>) {
        Log.d(
            "IDeviceRepository",
            "localDevices: $localDevices"
        )
    }
}
