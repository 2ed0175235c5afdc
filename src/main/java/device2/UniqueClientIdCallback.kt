/*
 * Bridges the SDK's online-query callback to a suspended coroutine by resuming its continuation
 * with the sleepState argument.
 */
package device2

import com.selsarix.obrr_sdk.apiinterface.IWebSocketLink
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * 查询设备在线状态的回调
 */
class UniqueClientIdCallback(
    private val con: CancellableContinuation<Boolean>
) : IWebSocketLink.IQueryClientIDIsOnLineCallBack {

    override fun onUniqueClientIDOnLine(
        bootState: Boolean,
        uniqueClientID: String?,
        sleepState: Boolean
    ) {
        // A continuation resumes only once, so a second callback on the same instance would throw
        // IllegalStateException.
        con.resume(sleepState)
    }
}
