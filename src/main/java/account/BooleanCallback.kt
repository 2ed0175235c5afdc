/*
 * Resumes a suspended coroutine with a Result instead of throwing, so errors arrive as
 * Result.failure.
 */
package account

import app.request.RequestCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BooleanCallback(private val continuation: CancellableContinuation<Result<Unit>>) : RequestCallback<Boolean>() {
    override fun onSuccess(t: Boolean) {
        // The boolean t is ignored, so false still resumes as success.
        continuation.resume(Result.success(Unit))
    }

    override fun onError(e: Throwable) {
        continuation.resume(Result.failure(e))
    }
}
