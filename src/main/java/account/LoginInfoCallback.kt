/*
 * Resumes a coroutine awaiting AccountLoginInfo: success wraps the info in Result.success, and
 * errors come back as Result.failure rather than as a thrown exception.
 */
package account

import com.selsarix.network.data.account.AccountLoginInfo
import app.request.RequestCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class LoginInfoCallback(private val continuation: CancellableContinuation<Result<AccountLoginInfo?>>) :
    RequestCallback<AccountLoginInfo>() {
    override fun onSuccess(t: AccountLoginInfo) {
        continuation.resume(Result.success(t))
    }

    override fun onError(e: Throwable) {
        continuation.resume(Result.failure(e))
    }
}
