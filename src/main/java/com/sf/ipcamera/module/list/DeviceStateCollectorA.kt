/*
 * Flow collector that forwards each emitted OTA upgrade state to the activity's updateDeviceState,
 * together with the device wrapper and list position fixed at construction.
 */
package com.sf.ipcamera.module.list

import kotlinx.coroutines.flow.FlowCollector
import model.bean.DeviceWrapperBean
import model.bean.OtaUpgradeState

class DeviceStateCollectorA(
    private val activity: IpcDeviceListActivity,
    private val wrapper: DeviceWrapperBean,
    private val position: Int
) : FlowCollector<OtaUpgradeState> {
    override suspend fun emit(value: OtaUpgradeState) {
        activity.updateDeviceState(value, wrapper, position)
    }
}
