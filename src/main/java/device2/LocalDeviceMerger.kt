/*
 * Appends a device to a list unless an entry with its cid is already present.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice

object LocalDeviceMerger {
    suspend fun mergeDevice(list: List<CLDevice>, device: CLDevice): List<CLDevice> {
        val existing = list.firstOrNull { it.cid == device.cid }

        if (existing == null) {
            // Adding with + builds a new list, so the input list is not changed.
            return list + device
        } else {
            return list
        }
    }
}
