/*
 * Logs the given self cid string at debug level under the IDeviceRepository tag.
 */
package device2

import android.util.Log

class SelfCidLogger() {
    suspend operator fun invoke(value: String) {
        Log.d("IDeviceRepository", "self cid: $value")
    }
}
