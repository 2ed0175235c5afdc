/*
 * Resumes a suspended caller with the reported online flag; the success flag and cid are not used.
 */
package device2

import com.selsarix.obrr_sdk.apiinterface.IWebSocketLink
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UniqueClientIdOnLineCallback(
    val continuation: CancellableContinuation<Boolean>
) : IWebSocketLink.IQueryClientIDIsOnLineCallBack {
    override fun onUniqueClientIDOnLine(
        success: Boolean,
        cid: String?,
        isOnLine: Boolean
    ) {
        continuation.resume(isOnLine)
    }
}
