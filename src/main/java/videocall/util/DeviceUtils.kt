package videocall.util

/** Whether this phone takes part in video calls as a device (switched on by VideoCallManager.init). */
object DeviceUtils {
    @Volatile
    private var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
