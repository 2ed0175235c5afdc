/*
 * Persists the current device with a synchronous commit. A same-account device is stored as JSON.
 * Otherwise defaultDeviceState takes the device only if authAvailable, or else an empty CLDevice,
 * and the stored entry is cleared.
 */
package device2

import android.util.Log
import androidx.core.content.edit
import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import com.google.gson.Gson

class SaveCurrentDeviceBlock(val device: CLDevice) {
    suspend operator fun CoroutineScope.invoke() {
        Log.d("IDeviceRepository", "save current device: $device")
        if (device.sameAccount) {
        DeviceRepository._sp.edit(commit = true) {
                putString("current_device", Gson().toJson(device))
            }
        } else {
        DeviceRepository.defaultDeviceState.update {
                if (device.authAvailable) device else CLDevice()
            }
        DeviceRepository._sp.edit(commit = true) { putString("current_device", "") }
        }
    }
}
