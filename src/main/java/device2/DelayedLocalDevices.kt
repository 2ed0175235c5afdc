/*
 * Suspends the caller for 2,000 milliseconds each time it is invoked.
 */
package device2

import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.delay

class DelayedLocalDevices {

    suspend operator fun invoke(device: CLDevice) {
        delay(2_000)
    }
}
