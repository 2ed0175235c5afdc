/*
 * Refreshes a device by its cid and device_id, passing the old device along, then hands the result
 * to syncDevice, so sync sees fresh data.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.network.data.account.SelsarixUserInfo

class DeviceSyncHandler(
    private val repository: DeviceRepositoryImpl,
) {
    suspend operator fun invoke(device: CLDevice, userInfo: SelsarixUserInfo) {
        val newDevice = repository.refreshDevice(device.cid, device.device_id, device)
        repository.syncDevice(newDevice)
    }
}
