/*
 * Persists the chosen device. A same-account device is stored as JSON under current_device; any
 * other device clears that entry and is published to the repository's flow.
 */
package device2

import android.util.Log
import com.selsarix.link.cyridex.data.device.CLDevice
import com.google.gson.Gson
import kotlinx.coroutines.flow.update

internal class SaveCurrentDeviceAction(private val device: CLDevice, private val repository: DeviceRepositoryImpl) {
    suspend fun invoke() {
        Log.d("IDeviceRepository", "save current device: " + device)
        if (device.sameAccount) {
            val edit = repository._sp.edit()
            edit.putString("current_device", Gson().toJson(device))
            edit.commit()
        } else {
            // A device whose authAvailable is false is replaced by a default CLDevice in the flow.
            repository.currentDeviceFlow.update { if (device.authAvailable) device else CLDevice() }
            val edit = repository._sp.edit()
            edit.putString("current_device", "")
            edit.commit()
        }
    }
}
