/*
 * Collects device status events for the list activity and routes each kind. An unknown status
 * turns on the message tip, a status change updates one item's online flag by device id, and an
 * initial status is only logged.
 */
package com.sf.ipcamera.module.list

import app.permission.Logger2
import kotlinx.coroutines.flow.FlowCollector
import model.bean.DeviceStatus

class OnlineStatusCollector(
    private val activity: IpcDeviceListActivity
) : FlowCollector<DeviceStatus> {
    override suspend fun emit(value: DeviceStatus) {
        when (value) {
            // An alarm report (dp 115) of a listed camera shows the message red dot.
            DeviceStatus.StatusUnknown -> {
                Logger2.log("IpcDeviceListActivity", "Online status change")
                activity.setMessageTipVisible(true)
            }
            is DeviceStatus.OnStatusChanged -> {
                Logger2.log("IpcDeviceListActivity", "Online status change")
                activity.updateItemOnlineStatus(value.devId, value.isOnline)
            }
            // This branch changes nothing on screen.
            DeviceStatus.StatusInitial -> {
                Logger2.log("IpcDeviceListActivity", "Private mode change")
            }
        }
    }
}
