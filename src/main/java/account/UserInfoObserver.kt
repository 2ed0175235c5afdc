package account

import com.selsarix.network.data.account.SelsarixUserInfo
import app.network.LogObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes a coroutine awaiting a SelsarixUserInfo from an observer: onNext wraps the user in
 * Result.success without checking open_id, and onError yields Result.failure.
 */
class UserInfoObserver(private val continuation: CancellableContinuation<Result<SelsarixUserInfo?>>) :
    LogObserver<SelsarixUserInfo>() {
    override fun onNext(t: SelsarixUserInfo) {
        continuation.resume(Result.success(t))
    }

    override fun onError(e: Throwable){
            continuation.resume(Result.failure(e))
    }
}
