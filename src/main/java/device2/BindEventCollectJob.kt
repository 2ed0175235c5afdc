/*
 * Watches repository messages for bind events and may offer to connect the bound device. For each
 * event it needs a current activity and a selected device that is not sameAccount, fetches the
 * device named in the event's JSON, shows a confirm dialog, and on consent connects and opens the
 * device list.
 */
package device2

import com.selsarix.link.MyApplication
import com.selsarix.link.cyridex.data.WSMsgData
import com.selsarix.link.home.device.DeviceListActivity2
import com.selsarix.obrr_sdk.models.WebSocketRecMessage
import app.common.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import com.google.gson.Gson

class BindEventCollectJob(
    private val repository: DeviceRepositoryImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val flow = flow<WebSocketRecMessage> {
            repository.messageFlow.collect { event ->
                if (event.event == "bind") {
                    emit(event)
                }
            }
        }
        // collectLatest cancels any handling still suspended for an older bind event once a newer
        // one arrives.
        flow.collectLatest { event ->
            val activity = MyApplication.currentActivity?.get() ?: return@collectLatest
            val selectedDevice = repository.observeSelectedDevice().first()
            if (selectedDevice.sameAccount) {
                return@collectLatest
            }
            // The cid and device_id from the JSON data pick the device to fetch.
            val data = Gson().fromJson(event.data, WSMsgData::class.java)
            val device = repository.fetchDevice(data.cid, data.device_id)
            val confirm = DialogHelper.showConfirmDialog(activity, "为您发现同账号设备" + device.device_name + ",是否连接操控该设备？")
            if (confirm) {
                repository.connect(device)
                DeviceListActivity2.start(activity)
            }
        }
    }
}
