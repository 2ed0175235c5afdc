package device2

import c00.t0
import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.runBlocking

object DeviceRepo {

    val currentDevice: CLDevice
        get() = runBlocking {
            ApiProvider.getInstance().currentDeviceFlow().t0()
        }

}
