/*
 * Returns device unless its valid flag is false, in which case other is returned.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice

class CurrentDeviceSelector() {
    suspend operator fun invoke(
        device: CLDevice,
        other: CLDevice
    ): CLDevice {
        return if (!device.valid) other else device
    }
}
