/*
 * Bridges a RequestCallback to a suspended coroutine: onSuccess resumes it with the delivered
 * Bitmap, and only success resumes it here.
 */
package account

import android.graphics.Bitmap
import app.request.RequestCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BitmapSuccessCallback(private val continuation: CancellableContinuation<Bitmap>) :
    RequestCallback<Bitmap>() {
    override fun onSuccess(t: Bitmap) {
        continuation.resume(t)
    }
}
