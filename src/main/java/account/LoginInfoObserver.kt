package account

import com.selsarix.network.data.account.AccountLoginInfo
import app.network.LogObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes a coroutine awaiting AccountLoginInfo from an observer: onNext wraps the value in
 * Result.success, and onError yields Result.failure instead of throwing into the caller.
 */
class LoginInfoObserver(private val continuation: CancellableContinuation<Result<AccountLoginInfo?>>) :
    LogObserver<AccountLoginInfo>() {
    override fun onNext(t: AccountLoginInfo) {
        continuation.resume(Result.success(t))
    }

    override fun onError(e: Throwable) {
        continuation.resume(Result.failure(e))
    }
}
