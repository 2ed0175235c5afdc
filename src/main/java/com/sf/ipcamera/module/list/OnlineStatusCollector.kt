package com.sf.ipcamera.module.list

import app.permission.Logger2
import kotlinx.coroutines.flow.FlowCollector
import model.bean.DeviceStatus

class OnlineStatusCollector(
    private val activity: IpcDeviceListActivity
) : FlowCollector<DeviceStatus> {
    override suspend fun emit(value: DeviceStatus) {
        when (value) {
            // An unknown status falls back to marking the list online rather than leaving it
            // unchanged.
            DeviceStatus.StatusUnknown -> {
                Logger2.log("IpcDeviceListActivity", "Online status change")
                setOnlineState(activity, true)
            }
            is DeviceStatus.OnStatusChanged -> {
                Logger2.log("IpcDeviceListActivity", "Online status change")
                updateDeviceStatus(activity, value.devId, value.online)
            }
            // The initial status is only logged, and no row changes.
            DeviceStatus.StatusInitial -> {
                Logger2.log("IpcDeviceListActivity", "Private mode change")
            }
        }
    }
}
