/*
 * Logs a debug line, then asks DeviceSender to send this mobile device's info.
 */
package device2

import android.util.Log
import cyridex.sender.DeviceSender

class MobileInfoSender {

    fun sendMobileInfo(unused: Boolean) {
        Log.d("IDeviceRepository", "send message mobile device info: ")
        DeviceSender.sendMobileDeviceInfo()
    }
}
