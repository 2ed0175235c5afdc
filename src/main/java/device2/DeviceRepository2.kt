package device2

import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.event.TVUserInfoEvent
import kotlinx.coroutines.flow.Flow

interface DeviceRepository2 {
    fun observeDevices(): Flow<List<CLDevice>>
    fun observeOnlineDevices(): Flow<List<CLDevice>>
    fun observeConnected(): Flow<Boolean>
    fun observeCurrentDevice(): Flow<CLDevice>
    fun observeTvUserInfo(): Flow<TVUserInfoEvent>
    fun observeTvMsg(): Flow<String>

    /**
     * onProcessMsg defaults to a no-op, so callers that show no progress can omit it; the outcome
     * is reported through the Result.
     */
    suspend fun connect(device: CLDevice, onProcessMsg: suspend (String) -> Unit = {}): Result<*>

    suspend fun disconnect()

    suspend fun connectByLinkCode(
        linkCode: String,
        onProcessMsg: suspend (String) -> Unit = {}
    ): Result<*>

    suspend fun unbindDevice(device: CLDevice)
    suspend fun removeDevice(device: CLDevice)

    fun observeSelectedDevice(): Flow<CLDevice>
    /**
     * Sends "wake_up" unless a different message is given.
     */
    suspend fun pushTvMsg(device: CLDevice, msg: String = "wake_up"): Result<*>

    /** Other names, kept; callers use observe*, refresh, connect, pushTvMsg. The selected device: */
    fun currentDeviceFlow(): Flow<CLDevice> = observeSelectedDevice()
    fun getCurrentDeviceFlow(): Flow<CLDevice> = currentDeviceFlow()
    fun currentDevice(): Flow<CLDevice> = currentDeviceFlow()
    fun selectedDeviceFlow(): Flow<CLDevice> = currentDeviceFlow()
    fun getSelectedDevice(): Flow<CLDevice> = observeSelectedDevice()
    fun connectedDevice(): Flow<CLDevice> = observeSelectedDevice()

    /** The device being connected; empty when no connect is running. */
    fun getCurrentDevice(): Flow<CLDevice> = observeCurrentDevice()
    fun connectingDevice(): Flow<CLDevice> = observeCurrentDevice()

    /** Cloud (account) devices and LAN devices. */
    fun getDevices(): Flow<List<CLDevice>> = observeDevices()
    fun accountDevices(): Flow<List<CLDevice>> = observeDevices()
    fun deviceListFlow(): Flow<List<CLDevice>> = observeDevices()
    fun getOnlineDevices(): Flow<List<CLDevice>> = observeOnlineDevices()
    fun lanDevices(): Flow<List<CLDevice>> = observeOnlineDevices()

    /** Fetches the cloud list again and restarts LAN discovery. */
    suspend fun refresh()
    suspend fun refreshDevices() = refresh()

    /** Drops the link if [device] is the current one, or stops connecting to it. */
    suspend fun disconnect(device: CLDevice)
    suspend fun connectDevice(device: CLDevice): Result<*> = connect(device)
    suspend fun sendCommand(device: CLDevice, msg: String): Result<*> = pushTvMsg(device, msg)
}
