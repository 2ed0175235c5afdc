/*
 * Turns the listed device beans into SDK device instances by id, then collects the activity's
 * status flow with an online-status collector, suspending for as long as that collection runs.
 */
package com.sf.ipcamera.module.list

import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean

suspend fun deviceListenerCoroutine(
    deviceList: List<DeviceBean>?,
    activity: IpcDeviceListActivity
) {
    // A null list stays null and is passed on as such.
    val iTuyaDeviceList = deviceList?.map { TuyaHomeSdk.newDeviceInstance(it.devId) }

    activity.deviceStatusFlow(iTuyaDeviceList)
        .collect(OnlineStatusCollector(activity))
}
