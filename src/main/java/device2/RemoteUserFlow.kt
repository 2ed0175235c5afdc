/*
 * Forwards TV account info events into a collector, but only when the preceding check passed.
 */
package device2

import com.selsarix.link.event.TVUserInfoEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll

internal class RemoteUserFlow {
    suspend fun invokeUserInfo(collector: FlowCollector<TVUserInfoEvent>, checkResult: Boolean) {
        // If checkResult is false, nothing is emitted. Otherwise emitAll suspends until the
        // callback flow ends.
        if (checkResult)
            collector.emitAll(callbackFlow<TVUserInfoEvent> {
                RemoteUserFlowCollector()
                    .collectTvUserInfo(this)
            })
    }
}
