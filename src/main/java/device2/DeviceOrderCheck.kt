/*
 * Tells whether two device lists carry the same cids position by position; two empty lists count
 * as the same order.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice

object DeviceOrderCheck {

    /**
     * 比较两个设备列表的 cid 是否按顺序逐一相同
     */
    fun isSameOrder(old: List<CLDevice>, new: List<CLDevice>): Boolean {
        // Checking sizes first keeps new[index] in range in the loop below.
        if (old.size != new.size) {
            return false
        }

        for (index in old.indices) {
            if (old[index].cid != new[index].cid) {
                return false
            }
        }

        return true
    }

}
