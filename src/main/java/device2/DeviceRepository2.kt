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
}
