/*
 * Listens on the websocket for authorization replies and completes the pending connection
 * continuation once: success on an accept command, failure otherwise.
 */
package device2

import com.selsarix.link.cyridex.data.WSMsgData
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.obrr_sdk.models.WebSocketRecMessage
import com.google.gson.Gson
import kotlinx.coroutines.CancellableContinuation
import app.websocket.MessageListener
import kotlin.coroutines.resume

/**
 * Handles device authorization messages and resumes the waiting connection with the result.
 */
internal class DeviceAuthCallback(
    private val continuation: CancellableContinuation<Result<Unit>>,
    private val device: CLDevice
) : MessageListener {
    override fun onMessage(message: WebSocketRecMessage) {
        // Any other event is ignored, so this listener can share the message stream with other
        // handlers.
        if ("device_auth" != message.event) return
        val wsMsgData = Gson().fromJson(message.data, WSMsgData::class.java)
        // Skipping a completed continuation avoids resuming it twice, and ignoring other cids
        // keeps another device's reply from settling this wait.
        if (continuation.isCompleted || wsMsgData.cid != device.cid) {
            return
        }
        // Any other cmd value, including null, counts as a rejection.
        if ("accept" == wsMsgData.cmd) {
            //可连接
            continuation.resume(Result.success(Unit))
        } else {
//            拒绝连接
            continuation.resume(Result.failure(DeviceException("电视端拒绝连接")))
        }
    }

}
