package device2

import com.selsarix.link.cyridex.data.device.CLDevice
import uk.e_2

class CurrentDeviceLoader2 {
    suspend operator fun invoke(): CLDevice {
        val gson = e_2()

        // Falls back to an empty CLDevice when l returns null.
        return gson.l(DeviceRepository._sp.getString("current_device", ""), CLDevice::class.java) ?: CLDevice()
    }
}
