/*
 * Turns resolved network service discovery results into CLDevice values pushed into a producer
 * channel. On each resolved service, its TXT attributes are decoded into cid, device id, name,
 * model and chip. A device is sent only if it counts as valid, and lost services are only logged.
 */
package device2

import android.content.Context
import android.net.nsd.NsdServiceInfo
import android.util.Log
import app.nsd.NsdHelper
import com.selsarix.link.cyridex.data.device.CLDevice
import kotlinx.coroutines.channels.ProducerScope

class NsdResolveListener(
    private val sendChannel: ProducerScope<in CLDevice>,
    context: Context,
) : NsdHelper(context) {

    override fun onNsdServiceResolved(serviceInfo: NsdServiceInfo) {
        Log.d("IDeviceRepository", "onServiceResolved: $serviceInfo")
        Log.d("IDeviceRepository", "onServiceResolved: host = ${serviceInfo.host}")
        Log.d("IDeviceRepository", "onServiceResolved: port = ${serviceInfo.port}")
        Log.d(
            "IDeviceRepository",
            "onServiceResolved: app = ${serviceInfo.attributes?.get("app")?.let(::String)}"
        )
        // With no attributes map nothing is built or sent, so services without TXT records are
        // skipped.
        serviceInfo.attributes?.let {
            // Each attribute is a byte array turned into a String with the default charset, and a
            // missing key becomes an empty string.
            val cid = it["cid"]?.let(::String).orEmpty()
            val deviceId = it["device_id"]?.let(::String).orEmpty()
            val deviceName = it["device_name"]?.let(::String).orEmpty()
            val deviceModel = it["model"]?.let(::String).orEmpty()
            val deviceChip = it["chip"]?.let(::String).orEmpty()
            val device = CLDevice(
                device_id = deviceId,
                cid = cid,
                device_name = deviceName,
                extra = mapOf("model" to deviceModel, "chip" to deviceChip)
            )
            Log.d("IDeviceRepository", "onServiceResolved: $device")
            if (device.valid) {
                // trySend never suspends, so if the channel is full or closed the device is
                // dropped without an error.
                sendChannel.trySend(device)
            }
        }
    }

    override fun onNsdServiceLost(serviceInfo: NsdServiceInfo) {
        Log.d("IDeviceRepository", "onNsdServiceLost: $serviceInfo")
    }
}
