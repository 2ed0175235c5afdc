/*
 * Wraps a collector and passes on only devices that are valid and not on the same account; all
 * others are dropped without notice.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.flow.FlowCollector

class SameAccountFilter(private val collector: FlowCollector<CLDevice>): FlowCollector<CLDevice> {
    override suspend fun emit(value: CLDevice) {
        if (value.valid && !value.sameAccount) {
            collector.emit(value)
        }
    }
}
