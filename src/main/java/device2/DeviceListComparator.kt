package device2

import com.selsarix.link.cyridex.data.device.CLDevice

/**
 * This object compares two device lists to check if they contain the same devices.
 */
internal object DeviceListComparator {
    /**
     * Compares only cids, position by position, so a reordered list counts as different. Two empty
     * lists match.
     */
    fun isSameDevices(oldList: List<CLDevice>, newList: List<CLDevice>): Boolean {
        if (oldList.size != newList.size) return false
        for (i in oldList.indices) {
            if (oldList[i].cid != newList[i].cid) return false
        }
        return true
    }
}
