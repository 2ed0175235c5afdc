/*
 * Works the same as DeviceStateCollectorA: each OTA upgrade state goes to updateDeviceState along
 * with the wrapper and position given at construction.
 */
package com.sf.ipcamera.module.list

import kotlinx.coroutines.flow.FlowCollector
import model.bean.DeviceWrapperBean
import model.bean.OtaUpgradeState

class DeviceStateCollectorB(
    private val activity: IpcDeviceListActivity,
    private val wrapper: DeviceWrapperBean,
    private val position: Int
) : FlowCollector<OtaUpgradeState> {
    override suspend fun emit(value: OtaUpgradeState) {
        activity.updateDeviceState(value, wrapper, position)
    }
}
