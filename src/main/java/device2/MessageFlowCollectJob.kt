/*
 * Reacts to every repository message. If the selected device is valid and the message's cid
 * matches it, the device is refreshed and re-synced, or an empty CLDevice is synced once auth is
 * gone. Bind and unbind messages also bump refreshCounter.
 */
package device2

import android.util.Log
import com.selsarix.link.cyridex.data.WSMsgData
import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import com.google.gson.Gson

class MessageFlowCollectJob(
    private val repository: DeviceRepositoryImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.messageFlow.collect { event ->
            Log.d("IDeviceRepository", "received event: ${event.event} data: ${event.data}")
            val oldDevice = repository.observeSelectedDevice().first()
            if (oldDevice.valid) {
                // The data is parsed only when a valid device is selected, since only that
                // device's cid is compared.
                val data = Gson().fromJson(event.data, WSMsgData::class.java)
                if (data.cid == oldDevice.cid) {
                    var newDevice = repository.refreshDevice(oldDevice.cid, oldDevice.device_id, oldDevice)
                    if (!newDevice.authAvailable) {
                        Log.d("IDeviceRepository", "没有权限断开连接")
                        newDevice = CLDevice()
                    }
                    repository.syncDevice(newDevice)
                }
            }
            if (event.event == "bind" || event.event == "unbind") {
                // update increments atomically, so concurrent bumps are not lost.
                repository.refreshCounter.update { it + 1 }
            }
        }
    }
}
