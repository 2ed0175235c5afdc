/*
 * Watches OTA status states and resets the activity's upgrade state whenever IDLE arrives; every
 * other state is ignored.
 */
package com.sf.ipcamera.module.list

import kotlinx.coroutines.flow.FlowCollector
import model.bean.OtaStatus

class UpgradeStateCollector(
    private val activity: IpcDeviceListActivity
) : FlowCollector<OtaStatus.State> {
    override suspend fun emit(value: OtaStatus.State) {
        if (value == OtaStatus.State.IDLE) {
            resetUpgradeState(activity)
        }
    }
}
