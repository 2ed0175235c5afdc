package model

/** Changes of the camera home. */
sealed class HomeStatusEvent {
    data class DeviceChanged(val devId: String?) : HomeStatusEvent()
}
