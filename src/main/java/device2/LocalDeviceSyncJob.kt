/*
 * Refetches the current valid device and saves it locally when the logged-in user or the selected
 * device changes, by combining the device and user-info streams.
 */
package device2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

object LocalDeviceSyncJob {
    suspend operator fun invoke(scope: CoroutineScope) {
        // 监听设备的变化
        val currentLocalDeviceFlow = DeviceRepository.getCurrentDevice()
            .distinctUntilChangedBy { it.cid }
            .filter { it.valid }

        // 监听用户信息的变化
        val userInfoFlow = accountRepo.observeUserInfo()
            .distinctUntilChangedBy { it.open_id }
            .drop(1)

        // combine needs both flows to emit once. Because drop(1) skips the first user info,
        // nothing runs until open_id changes after start; from then on, each new valid cid also
        // triggers a fetch.
        combine(currentLocalDeviceFlow, userInfoFlow) { localDevice, _ ->
            val newDevice = DeviceRepository.fetchDevice(localDevice.cid, localDevice.device_id, localDevice)
            DeviceRepository.updateLocalDevice(newDevice)
        }.collect()
    }
}
