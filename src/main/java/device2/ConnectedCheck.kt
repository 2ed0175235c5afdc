/*
 * Tries to connect a device through the shared CyridexApi and suspends until a result callback
 * arrives, giving true only for result code 0. A blank cid skips the attempt: the API is told to
 * disconnect and false comes back at once.
 */
package device2

import android.util.Log
import app.device2.CyridexApi
import app.websocket.ConnectionListener
import com.selsarix.link.cyridex.data.device.CLDevice
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 检测是否已连接设备
 */
class ConnectedCheck() {
    suspend operator fun invoke(device: CLDevice): Boolean {
        val remoteCid = device.cid
        // A blank cid, such as "" or "  ", never reaches connectDevice.
        if (remoteCid.isBlank()) {
            CyridexApi.getInstance().disconnect()
            return false
        }
        return suspendCancellableCoroutine { con ->
            val id = object : ConnectionListener {
                override fun onResult(code: Int, clientId: String?, message: String?) {
                    Log.d("IDeviceRepository", "connect result: $code")
                    // Only code 0 counts as connected; the listener then removes itself from
                    // CyridexApi.
                    con.resume(code == 0)
                    CyridexApi.getInstance().removeResultListener(this)
                }

                override fun onDisconnect(reason: String?) {
                }

                override fun onUnStable(reason: String?) {
                }

            }
            // The listener is registered before connectDevice so that a result reported during
            // that call can still reach it.
            CyridexApi.getInstance().addResultListener(id)
            CyridexApi.getInstance().connectDevice(remoteCid)
            // If the caller is cancelled first, the listener is unregistered here, because
            // onResult will not run to remove it.
            con.invokeOnCancellation {
                CyridexApi.getInstance().removeResultListener(id)
            }
        }
    }
}
