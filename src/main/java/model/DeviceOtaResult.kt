package model

import com.tuya.smart.sdk.api.ITuyaDevice

/** One device of the list, by its position there. */
data class DeviceOtaResult(val position: Int, val device: ITuyaDevice)
