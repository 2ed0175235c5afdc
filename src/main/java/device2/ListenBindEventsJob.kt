/*
 * Sends every websocket message from the repository to WsEventCollector and suspends for as long
 * as that flow keeps emitting.
 */
package device2

import kotlinx.coroutines.CoroutineScope

object ListenBindEventsJob {
    suspend operator fun invoke(scope: CoroutineScope) {
        DeviceRepository.getWsMessages()
            .collect(WsEventCollector)
    }
}
