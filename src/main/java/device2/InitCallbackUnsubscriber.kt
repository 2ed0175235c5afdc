package device2

import app.device2.CyridexApi
import app.websocket.ClientIDListener

internal class InitCallbackUnsubscriber(val initCallback: ClientIDListener) {
    /**
     * Must receive the same listener instance that was added to CyridexApi.
     */
    fun unsubscribe() { CyridexApi.getInstance().removeClientIDListener(initCallback) }
}
