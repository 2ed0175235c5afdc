/*
 * Reacts to a failed device-list flow by emitting an empty list and then pausing two seconds.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteDevicesCollector {
    suspend fun invokeFlow(collector: kotlinx.coroutines.flow.FlowCollector<List<CLDevice>>, cause: Throwable, attempt: Long): Boolean {
        collector.emit(emptyList())
        delay(2000L)
        // Returns true whatever the cause or attempt count.
        return true
    }
}
