/*
 * Wraps one authorization call to DeviceRepository for a device, forwarding progress messages
 * through onProcessMsg.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice

class ConnectAttempt(val newDevice: CLDevice, val onProcessMsg: suspend (String) -> Unit) {
    suspend operator fun invoke(): Result<Any?> {
        return DeviceRepository.authorize(newDevice, onProcessMsg)
    }
}
