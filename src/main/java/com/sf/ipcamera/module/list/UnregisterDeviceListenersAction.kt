/*
 * Cleanup function run when the device status flow closes: it calls unRegisterDevListener on each
 * device instance, and does nothing if the list is null.
 */
package com.sf.ipcamera.module.list

import com.tuya.smart.sdk.api.ITuyaDevice
import app.permission.Logger2

class UnregisterDeviceListenersAction(
    private val deviceInstanceList: List<ITuyaDevice>?
) : () -> Unit {
    override fun invoke() {
        unregisterDeviceListeners()
    }

    private fun unregisterDeviceListeners() {
        deviceInstanceList?.forEach {
            Logger2.info("IpcDeviceListActivity", "Unregister device listener $it")
            it.unRegisterDevListener()
        }
    }
}
