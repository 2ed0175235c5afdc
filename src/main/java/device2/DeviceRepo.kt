/*
 * Blocks the calling thread until the selected-device flow emits, then returns that first value.
 */
package device2

import kotlinx.coroutines.flow.first
import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.runBlocking

object DeviceRepo {

    val currentDevice: CLDevice
        get() = runBlocking {
            LinkProviders.getInstance().observeSelectedDevice().first()
        }

}
