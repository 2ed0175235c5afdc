/*
 * Gives each IDevListener callback an empty body, so subclasses override only the device events
 * they handle.
 */
package devicelisteners

import com.tuya.smart.sdk.api.IDevListener

open class DeviceListenerAdapter : IDevListener {
    override fun onDpUpdate(devId: String?, dpStr: String?) {}
    override fun onRemoved(devId: String?) {}
    override fun onStatusChanged(devId: String?, online: Boolean) {}
    override fun onNetworkStatusChanged(devId: String?, status: Boolean) {}
    override fun onDevInfoUpdate(devId: String?) {}
}
