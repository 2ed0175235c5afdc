/*
 * Handles each websocket message: it refreshes and saves the current device when the message's cid
 * matches it, and increments the logout counter on bind or unbind events.
 */
package device2

import android.util.Log
import com.selsarix.link.cyridex.data.WSMsgData
import com.selsarix.obrr_sdk.models.WebSocketRecMessage
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

object WsEventCollector: FlowCollector<WebSocketRecMessage> {
    override suspend fun emit(value: WebSocketRecMessage) {
        handleEvent(value)
    }

    private suspend fun handleEvent(message: WebSocketRecMessage) {
        Log.d("IDeviceRepository", "received event: $message")

        var device = DeviceRepository.getCurrentDevice().first()
        if (device.valid) {
            // message.data is parsed only while a valid device exists, so messages that arrive
            // with no device selected are never parsed.
            val data = Gson().fromJson(message.data, WSMsgData::class.java)
            if (data.cid == device.cid) {
                device = DeviceRepository.fetchDevice(device.cid, device.device_id, device)
                DeviceRepository.updateLocalDevice(device)
            }
        }
        // This check runs whether or not a device is valid, so bind and unbind always bump the
        // counter.
        if (message.event == "bind" || message.event == "unbind") {
            DeviceRepository.getLogoutCounter().update { it + 1 }
        }
    }
}
