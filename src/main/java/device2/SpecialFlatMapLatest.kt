/*
 * On each refresh signal, merges remote devices with the selected device, passes them through
 * ValidDeviceFilterFlow, and emits a list that only grows and has no repeated cid.
 */
package device2

import android.util.Log
import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan

class SpecialFlatMapLatest(
    private val outerThis: DeviceRepositoryImpl,
) {
    suspend operator fun invoke(value: FlowCollector<List<CLDevice>>, it: Number) {
        Log.d("IDeviceRepository", "local list refresh: $it")
        val devices = merge(remoteDevicesOf(outerThis), outerThis.observeSelectedDevice())
        // scan emits the empty list first, then one list per incoming device. For example, devices
        // a, b, a yield [], [a], [a,b], [a,b].
        value.emitAll(
            ValidDeviceFilterFlow(devices)
                .scan(emptyList<CLDevice>()) { list, device ->
                    if (list.any { device2 -> device2.cid == device.cid }) {
                        list
                    } else {
                        // 把当前设备插入到列表中
                        list + device
                    }
                }
        )
    }
}
