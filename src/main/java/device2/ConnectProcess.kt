/*
 * Wraps a single connection attempt to one device and hands the whole wait to the repository.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.CoroutineScope

/**
 * Connects to [newDevice], reporting progress through [onProcessMsg].
 */
internal class ConnectProcess(
    private val repository: DeviceRepositoryImpl,
    private val newDevice: CLDevice,
    private val onProcessMsg: suspend (String) -> Unit
) {
    suspend fun connect(scope: CoroutineScope): Result<*> {
        // The result is whatever the repository's auth wait returns; progress messages are passed
        // straight through to it.
        return repository.awaitAuthConfirm(newDevice, onProcessMsg)
    }
}
