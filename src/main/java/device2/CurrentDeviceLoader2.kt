/*
 * Reads the stored current device from preferences as JSON; a result Gson maps to null becomes an
 * empty CLDevice.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice
import com.google.gson.Gson

class CurrentDeviceLoader2 {
    suspend operator fun invoke(): CLDevice {
        val gson = Gson()

        return gson.fromJson(DeviceRepository._sp.getString("current_device", ""), CLDevice::class.java) ?: CLDevice()
    }
}
