/*
 * Pairs a device bean with a mutable upgrade flag and progress count.
 */
package model.bean

import com.tuya.smart.sdk.bean.DeviceBean

data class DeviceWrapperBean(
    val deviceBean: DeviceBean,
    var isUpgrading: Boolean = false,
    var progress: Int = 0
)
