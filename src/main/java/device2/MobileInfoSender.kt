package device2

import android.util.Log
import app.cyridex.CyridexSDK

class MobileInfoSender {

    fun sendMobileInfo(unused: Boolean) {
        // The message is logged before the SDK is asked to send this phone's device info.
        Log.d("IDeviceRepository", "send message mobile device info: ")
        CyridexSDK.sendMobileDeviceInfo()
    }
}
