/*
 * Detaches a given client ID listener from the CyridexApi singleton when invoked.
 */
package device2

import app.device2.CyridexApi
import app.websocket.ClientIDListener

class RemoveInitCallbackAction(
    val initCallback: ClientIDListener
): () -> Unit {

    override fun invoke() {
        removeInitCallback()
    }

    fun removeInitCallback() {
        CyridexApi.getInstance().removeClientIDListener(initCallback)
    }
}
