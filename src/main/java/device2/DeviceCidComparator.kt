/*
 * Orders items by cid after casting each to CLDevice, so any other type fails the cast.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice

class DeviceCidComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as CLDevice).cid,
            (b as CLDevice).cid
        )
    }
}
