/*
 * Lists match only if their cids are equal position by position, so [a,b] differs from [b,a].
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice

val DeviceListComparator2 = { old: List<CLDevice>, new: List<CLDevice> ->
    old.size == new.size && old.indices.all { i -> old[i].cid == new[i].cid }
}
