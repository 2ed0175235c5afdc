/*
 * Wraps an upstream CLDevice flow and forwards only devices whose valid flag is true, dropping
 * others without ending collection.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只有当设备有效时才会发射设备
 */
class ValidDeviceFlow(private val upstream: Flow<CLDevice>) : Flow<CLDevice> {
    override suspend fun collect(collector: FlowCollector<CLDevice>) {
        upstream.collect { value ->
            if (value.valid) {
                collector.emit(value)
            }
        }
    }
}
