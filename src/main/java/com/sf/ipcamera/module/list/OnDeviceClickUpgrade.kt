/*
 * Handles a tap on a device item by checking its OTA state first. It follows an upgrade that is
 * already running, asks the user before starting a needed one, or opens the monitor screen.
 * Upgrade progress from the OTA flow goes to collectors that update the item at the given list
 * position.
 */
package com.sf.ipcamera.module.list

import dialog.showConfirm
import app.permission.Logger2
import app.permission.ToastUtil2
import com.sf.ipcamera.module.monitor.IpcMonitorActivity
import com.tuya.smart.home.sdk.TuyaHomeSdk
import model.bean.DeviceWrapperBean
import model.bean.OtaUpgradeProgress

suspend fun onDeviceClickUpgrade(
    activity: IpcDeviceListActivity,
    deviceWrapperBean: DeviceWrapperBean, position: Int
) {

    val ota = TuyaHomeSdk.newOTAInstance(deviceWrapperBean.deviceBean.devId)
    val upgradeBean = checkOtaUpgrade(activity, ota)

    // A running upgrade takes priority: the item is set to progress 100 before collector A follows
    // the flow.
    if (upgradeBean.isUpgradingFlag) {
        ToastUtil2.show(activity.context, "智慧眼正在升级")
        updateDeviceState(activity, OtaUpgradeProgress(100), deviceWrapperBean, position)
        otaFlow(activity, ota)
            .collect(DeviceStateCollectorA(activity, deviceWrapperBean, position))
    } else {
        if (upgradeBean.isNeedUpgradeFlag) {
            //升级提醒
            val result =
                activity.showConfirm("升级提醒", "摄像头需要升级，否则无法使用", "升级", "暂不升级")
            if (result) {
                // The user accepted, so the item starts at progress 0 and collector B follows the
                // new upgrade.
                updateDeviceState(activity, OtaUpgradeProgress(0), deviceWrapperBean, position)
                otaFlow(activity, ota)
                    .collect(DeviceStateCollectorB(activity, deviceWrapperBean, position))
            } else {
                // The user declined: for a forced upgrade the monitor stays closed and only a log
                // line is written; otherwise the monitor still opens.
                if (upgradeBean.isForceUpgradeFlag) {
                    Logger2.log("IpcDeviceListActivity", "Not force upgrade now")
                } else {
                    IpcMonitorActivity.start(
                        activity.context,
                        deviceWrapperBean.deviceBean.devId,
                        deviceWrapperBean.deviceBean.name
                    )
                }
            }
        } else {
            // No upgrade is needed, so the monitor screen opens directly.
            IpcMonitorActivity.start(
                activity.context,
                deviceWrapperBean.deviceBean.devId,
                deviceWrapperBean.deviceBean.name
            )
        }
    }
}
