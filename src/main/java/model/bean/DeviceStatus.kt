/*
 * Models device state as two placeholder states without fields, plus a change event that carries a
 * device id and an online flag.
 */
package model.bean

sealed class DeviceStatus(
    open val devId: String? = null,
    open val isOnline: Boolean? = false,
) {

    object StatusUnknown : DeviceStatus()
    object StatusInitial : DeviceStatus()

    data class OnStatusChanged(
        override val devId: String,
        override val isOnline: Boolean
    ) : DeviceStatus()

}
