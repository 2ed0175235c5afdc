package app.device2

import app.info.ConfigHolder
import com.selsarix.link.cyridex.data.device.CLDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The current TV is saved, read back, and handed to the analytics as DeviceInfo. */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerTest {

    @Test
    fun savedCurrentDeviceIsReadBackAndDescribedForAnalytics() {
        val tv = CLDevice(
            cid = "cid-1", device_id = "dev-1", device_name = "客厅电视", mac_addr = "AA:BB",
            extra = mapOf("model" to "X1", "chip" to "C9", "systemVersion" to "11")
        )
        DeviceManager.getInstance().saveCurrentDevice(tv)

        assertEquals("cid-1", DeviceManager.getInstance().currentDevice.cid)
        val info = ConfigHolder.getDeviceInfo()
        assertEquals(listOf("dev-1", "客厅电视", "AA:BB", "X1", "C9", "11"),
            listOf(info.deviceId, info.deviceName, info.mac, info.model, info.chip, info.version))

        DeviceManager.getInstance().saveCurrentDevice(null)
        assertNull(DeviceManager.getInstance().currentDevice)
    }
}
