package device2

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop

class InitialDeviceCollector(private val repository: DeviceRepositoryImpl) {

    /**
     * Each lambda keeps one field: cid from the selected device and openId from the user info.
     * A later change of user refreshes and saves the selected device again.
     */
    suspend fun run() {
        val selectedDeviceCidFlow = repository.observeSelectedDevice().distinctUntilChangedBy { it.cid }
        val selectedDeviceIdFlow = repository.accountRepo.observeUserInfo().distinctUntilChangedBy(OpenIdSelector)
        combine(
            selectedDeviceCidFlow,
            selectedDeviceIdFlow.drop(1),
            DeviceSyncHandler(repository)::invoke
        ).collect()
    }
}
