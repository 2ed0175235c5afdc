/*
 * Forwards a device only when it is valid and not from the same account, and silently drops the
 * rest.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.flow.FlowCollector

class ValidDeviceFilterCollector(
    private val collector: FlowCollector<CLDevice>
) : FlowCollector<CLDevice> {

    override suspend fun emit(value: CLDevice) {
        if (value.valid && !value.sameAccount) {
            collector.emit(value)
        }
    }
}
