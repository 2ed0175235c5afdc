/*
 * Wraps a possibly null device as a no-argument function that logs and removes its device
 * listener; with a null device only the log runs.
 */
package com.sf.ipcamera.module.setting

import com.tuya.smart.sdk.api.ITuyaDevice
import logging.Logger

class DeviceListenerUnregister(private val device: ITuyaDevice?) : () -> Unit {

    fun unregister() {
        Logger.log("IpcSettingActivity", "Unregister device$device listener")
        device?.unRegisterDevListener()
    }

    override fun invoke() = unregister()
}
