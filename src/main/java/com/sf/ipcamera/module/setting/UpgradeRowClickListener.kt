/*
 * Opens the device upgrade screen when the upgrade row is tapped, passing the activity's device id
 * as the devId extra.
 */
package com.sf.ipcamera.module.setting

import android.content.Intent
import com.sf.ipcamera.activity.DeviceUpgradeActivity
import com.sf.ipcamera.module.setting.view.IpcSettingRowView

/**
 * 设备升级点击监听
 */
class UpgradeRowClickListener(
    private val activity: IpcSettingActivity
) : (IpcSettingRowView) -> Unit {
    override fun invoke(currRowView: IpcSettingRowView) {
        openDeviceUpgrade(currRowView)
    }

    private fun openDeviceUpgrade(currRowView: IpcSettingRowView) {
        val intent = Intent(activity, DeviceUpgradeActivity::class.java)
        // The tapped row is not used; only the activity's devId is read.
        intent.putExtra("devId", activity.devId)
        activity.startActivity(intent)
    }
}
