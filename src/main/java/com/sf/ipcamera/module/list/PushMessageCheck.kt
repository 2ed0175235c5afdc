/*
 * Checks whether any recent push ticker names one of the given devices and resumes the
 * continuation with that Boolean. invoke runs the check, so the object can be passed wherever a
 * no-argument function is expected.
 */
package com.sf.ipcamera.module.list

import com.tuya.smart.sdk.bean.DeviceBean
import kotlin.coroutines.Continuation
import app.config2.PushHelper
import app.permission.Logger2

class PushMessageCheck(
    private val deviceList: List<DeviceBean>,
    private val continuation: Continuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        checkPushMessage()
    }

    private fun checkPushMessage() {
        val pushDeviceContentList = PushHelper.recentTickers
        var hasPush = false
        // An empty ticker list or device list skips the scan and resumes with false.
        if (pushDeviceContentList.isNotEmpty() && deviceList.isNotEmpty()) {
            for (pushDeviceContent in pushDeviceContentList) {
                for (deviceBean in deviceList) {
                    // A ticker counts when it contains the device name and not "升级"; for example
                    // "Cam1 motion" matches device Cam1.
                    if (pushDeviceContent.contains(deviceBean.name) &&
                        !pushDeviceContent.contains("升级")
                    ) {
                        hasPush = true
                        // This break leaves only the inner loop; the outer loop goes on scanning,
                        // and hasPush stays true.
                        break
                    }
                }
            }
        }
        Logger2.info("IpcDeviceListActivity", "Has push message " + hasPush)
        continuation.resumeWith(Result.success(hasPush))
    }
}
