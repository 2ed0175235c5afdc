package device2

import app.device2.CyridexApi
import app.websocket.MessageListener

/**
 * This class is used to unsubscribe the device status callback.
 */
internal class DeviceStatusUnsubscriber(private val deviceStatusCallback: MessageListener) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Ignores the cause, so the listener is removed after both normal and failed completion.
        CyridexApi.getInstance().removeMessageListener(deviceStatusCallback)
    }
}
