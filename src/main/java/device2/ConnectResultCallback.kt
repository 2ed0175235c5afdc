/*
 * Turns one connection result into a Boolean for a suspended caller, true only when code is 0,
 * then detaches itself from CyridexApi.
 */
package device2

import android.util.Log
import app.device2.CyridexApi
import app.websocket.ConnectionListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ConnectResultCallback(
    val continuation: CancellableContinuation<Boolean>
) : ConnectionListener {
    override fun onResult(code: Int, msg: String?, cid: String?) {
        Log.d("IDeviceRepository", "connect result: $code")
        continuation.resume(code == 0)
        CyridexApi.getInstance()
            .removeResultListener(this@ConnectResultCallback)
    }

    override fun onDisconnect(msg: String?) {
    }

    override fun onUnStable(msg: String?) {
    }
}
