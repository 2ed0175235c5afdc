package device2

import c00.k_2

class InitialDeviceCollector(private val repository: DeviceRepositoryImpl) {

    /**
     * Each lambda keeps one field: cid from the selected device and openId from the connected
     * value.
     */
    fun run() {
        val selectedDeviceCidFlow = k_2.i0(repository.observeSelectedDevice()) { it.cid }
        val selectedDeviceIdFlow = k_2.i0(repository.observeConnected()) { it.openId }
        k_2.J0(
            selectedDeviceCidFlow,
            k_2.j0(selectedDeviceIdFlow, 1),
            DeviceSyncHandler(repository)
        )
    }
}
