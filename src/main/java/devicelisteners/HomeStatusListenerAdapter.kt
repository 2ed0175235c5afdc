/*
 * Gives each ITuyaHomeStatusListener callback an empty body, so subclasses override only the
 * device, group or mesh events they need.
 */
package devicelisteners

import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener

open class HomeStatusListenerAdapter : ITuyaHomeStatusListener {
    override fun onDeviceAdded(devId: String?) {}
    override fun onDeviceRemoved(devId: String?) {}
    override fun onGroupAdded(groupId: Long) {}
    override fun onGroupRemoved(groupId: Long) {}
    override fun onMeshAdded(meshId: String?) {}
}
