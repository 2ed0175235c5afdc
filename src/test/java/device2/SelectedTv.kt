package device2

import androidx.test.core.app.ApplicationProvider
import com.selsarix.link.cyridex.data.device.CLDevice
import dagger.hilt.android.EntryPointAccessors

/**
 * Selects a TV in the device repository: the one LinkProviders hands out and this app's own. In the
 * app they are one; under test LinkProviders keeps the first app's for the whole process.
 */
object SelectedTv {
    fun select(tv: CLDevice) {
        val own = EntryPointAccessors.fromApplication(
            ApplicationProvider.getApplicationContext<android.content.Context>(), DeviceServiceProvider::class.java
        ).getSettings()
        setOf(LinkProviders.getDeviceRepo(), own).forEach { (it as DeviceRepositoryImpl).currentDeviceFlow.value = tv }
    }
}
