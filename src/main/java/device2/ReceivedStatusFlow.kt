/*
 * Forwards each websocket message seen by a listener registered with CyridexApi into a producer
 * channel.
 */
package device2

import app.device2.CyridexApi
import app.websocket.MessageListener
import com.selsarix.obrr_sdk.models.WebSocketRecMessage
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ReceivedStatusFlow {

    suspend operator fun invoke(
        sendChannel: ProducerScope<in WebSocketRecMessage>
    ) {
        val listener = MessageListener {
            sendChannel.trySend(it)
        }
        CyridexApi.getInstance().addMessageListener(listener)
        // Suspends until the channel closes, then unregisters the listener.
        sendChannel.awaitClose(UnregisterCallbackAction(listener))
    }
}
