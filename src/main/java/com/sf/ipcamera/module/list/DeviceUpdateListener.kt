/*
 * Per-device listener that turns device callbacks into DeviceStatus events on a producer channel,
 * only for devices present in the activity's adapter data. Data point updates send StatusUnknown
 * as a refresh signal. Online changes send OnStatusChanged only when the new state differs from
 * the cached bean. Info updates are only logged.
 */
package com.sf.ipcamera.module.list

import kotlinx.coroutines.channels.ProducerScope
import devicelisteners.DeviceListenerAdapter
import model.bean.DeviceStatus
import app.permission.Logger2

class DeviceUpdateListener(
    private val activity: IpcDeviceListActivity,
    private val scope: ProducerScope<in DeviceStatus>
) : DeviceListenerAdapter() {
    override fun onDpUpdate(devId: String?, dpStr: String?) {
        Logger2.info("IpcDeviceListActivity","onDpUpdate devId:$devId dpStr:$dpStr")
        // Only payloads whose JSON begins with key "115" holding a string value count; for example
        // {"115":"x"} matches, while {"116":1} or a null dpStr does not.
        if (dpStr?.startsWith("{\"115\":\"") == true) {
            for (item in activity.deviceAdapter.getData()) { //刷新状态
                if (item.deviceBean.devId == devId) {
                    scope.trySend(DeviceStatus.StatusUnknown)
                    break
                }
            }
        }
    }

    override fun onStatusChanged(devId: String?, online: Boolean) {
        // 设备在线
        Logger2.info("IpcDeviceListActivity","onStatusChanged devId:$devId online:$online")
        for (item in activity.deviceAdapter.getData()) { //刷新状态
            // Skipping an unchanged state means a repeated online report for a device sends
            // nothing.
            if (devId != null && item.deviceBean.devId == devId && item.deviceBean.isOnline != online) {
                Logger2.info("IpcDeviceListActivity","Device is online: ${item.deviceBean.isOnline}")
                scope.trySend(DeviceStatus.OnStatusChanged(devId,online))
                break
            }
        }
    }

    override fun onDevInfoUpdate(devId: String?) {
        Logger2.info("IpcDeviceListActivity","onDevInfoUpdate devId:$devId ")
    }

}
