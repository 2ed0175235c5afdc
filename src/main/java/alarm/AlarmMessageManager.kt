package alarm

import com.sf.ipcamera.module.list.PushMessageCheck
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Tells whether the cameras have alarms the user has not seen: the list's check is
 * [PushMessageCheck] (a recent push names a camera); the red dots are cleared on the message page.
 */
object AlarmMessageManager {
    val redDotDevices: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** True when a recent push message names one of the cameras (upgrade messages left out). */
    fun checkNewMessage(devices: List<DeviceBean>): Boolean {
        var hasPush = false
        PushMessageCheck(devices, Continuation(EmptyCoroutineContext) { hasPush = it.getOrDefault(false) }).invoke()
        return hasPush
    }
}
