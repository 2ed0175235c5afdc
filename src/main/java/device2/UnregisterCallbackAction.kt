/*
 * A no-argument callback that removes the given listener from CyridexApi, run by
 * ReceivedStatusFlow when its channel closes.
 */
package device2

import app.device2.CyridexApi
import app.websocket.MessageListener

class UnregisterCallbackAction(
    private val messageListener: MessageListener
) : () -> Unit {
    override fun invoke() {
        CyridexApi.getInstance().removeMessageListener(messageListener)
    }
}
