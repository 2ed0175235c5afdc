/*
 * Connects to a chosen device inside the caller's coroutine scope. It cancels any earlier scope
 * held by DeviceRepository and skips the work when the device already matches the current one.
 * Otherwise it runs ConnectAttempt under a 30-second limit, publishing the device in
 * currentDeviceState while the attempt runs. A successful result is written back through
 * updateDevice and saveCurrentDevice.
 */
package device2

import android.util.Log
import app.delegates.ApplicationHolder
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.cyridex.data.device.isSelsarix902
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

class ConnectDeviceBlock(
    val device: CLDevice,
    val onProcessMsg: suspend (String) -> Unit
) {
    suspend operator fun CoroutineScope.invoke(): Result<Any?> {
        DeviceRepository.scope?.cancel()
        DeviceRepository.scope = this

        Log.d("IDeviceRepository", "connect: $device")
        // A matching cid counts as already connected, so success is returned without publishing
        // the device or authorizing.
        if (device.cid == DeviceRepository.currentDeviceFlow().first().cid) {
            return Result.success(Unit)
        }

        DeviceRepository.currentDeviceState.update { device }
        val newDevice = DeviceRepository.updateDevice(device.cid, device.device_id, device)

        try {
            /**
             * 构建一个timeout,时间超过30秒，释放所有连接动作并提示连接失败
             */
            val result = withTimeoutOrNull(30000L) {
                ConnectAttempt(newDevice, onProcessMsg)()
            } ?: Result.failure(Exception(ApplicationHolder.getApplication().getString(if (newDevice.isSelsarix902()) R.string.device_offline_tips_coo902 else R.string.device_offline_tips)))

            if (result.isSuccess) {
                val newDevice1 = DeviceRepository.updateDevice(device.cid, device.device_id, newDevice)
                DeviceRepository.saveCurrentDevice(newDevice1)
            }

            Log.d("IDeviceRepository", "connect $device: $result")

            return result
        } finally {
        // Runs on success, failure, timeout or cancellation, so the in-progress state is reset to
        // an empty CLDevice.
        DeviceRepository.currentDeviceState.update { CLDevice() }
        }
    }
}
