/*
 * Wraps a device flow so collectors see only valid devices not on the same account, via
 * ValidDeviceFilterCollector.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidDeviceFilterFlow(
    private val sourceFlow: Flow<CLDevice>
) : Flow<CLDevice> {

    override suspend fun collect(collector: FlowCollector<CLDevice>) {
        sourceFlow.collect(ValidDeviceFilterCollector(collector))
    }
}
