/*
 * Resumes a coroutine awaiting a SelsarixUserInfo, and throws failures rather than wrapping them:
 * a valid user resumes it normally, and any rejection or request error resumes it with an
 * exception.
 */
package account

import com.selsarix.network.data.account.SelsarixUserInfo
import app.request.RequestCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UserInfoCallback(private val continuation: CancellableContinuation<SelsarixUserInfo>) :
    RequestCallback<SelsarixUserInfo>(20121) {
    override fun onSuccess(t: SelsarixUserInfo) {
        // A user whose open_id is null or blank counts as a failure.
        if (!t.open_id.isNullOrBlank()) {
                continuation.resume(t)
        } else continuation.resumeWithException(Exception("获取账号信息失败"))
    }

    override fun onError(ex: Throwable) {
        // Base error handling runs before the waiting caller is resumed.
        super.onError(ex)
        continuation.resumeWithException(ex)
    }
}
