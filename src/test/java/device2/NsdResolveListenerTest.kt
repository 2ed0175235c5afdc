package device2

import android.net.nsd.NsdServiceInfo
import androidx.test.core.app.ApplicationProvider
import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A TV found on the LAN becomes a device from its TXT record; one without a cid is dropped. */
@RunWith(RobolectricTestRunner::class)
class NsdResolveListenerTest {

    private fun service(name: String, attrs: Map<String, String>) = NsdServiceInfo().apply {
        serviceName = name
        serviceType = "_cyridex._tcp."
        attrs.forEach { (k, v) -> setAttribute(k, v) }
    }

    @Test
    fun resolvedTvsBecomeDevices() {
        val devices = runBlocking {
            callbackFlow<CLDevice> {
                val listener = NsdResolveListener(this, ApplicationProvider.getApplicationContext())
                listener.onNsdServiceResolved(service("cyridex_tv1", mapOf(
                    "cid" to "cid-1", "device_id" to "dev-1", "device_name" to "客厅电视",
                    "model" to "M1", "chip" to "C1"
                )))
                listener.onNsdServiceResolved(service("cyridex_tv2", mapOf("device_name" to "无cid")))
                close()
                awaitClose()
            }.toList()
        }
        assertEquals(1, devices.size)
        val tv = devices[0]
        assertEquals("cid-1", tv.cid)
        assertEquals("dev-1", tv.device_id)
        assertEquals("客厅电视", tv.device_name)
        assertEquals(mapOf("model" to "M1", "chip" to "C1"), tv.extra)
    }
}
