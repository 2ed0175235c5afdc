/*
 * Receives each device list refresh, and whether it differs from the cached list.
 */
package app.device2

import com.selsarix.link.cyridex.data.device.CLDevice

interface DeviceListCallback {
    fun onDeviceListChanged(changed: Boolean, deviceList: List<CLDevice>?)
}
