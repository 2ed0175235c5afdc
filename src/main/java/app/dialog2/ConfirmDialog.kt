/*
 * Shows a BaseDialog and suspends the calling coroutine until a button is pressed, returning true
 * for the positive button and false for the negative one; cancelling the coroutine dismisses the
 * dialog.
 */
package app.dialog2

import android.content.Context
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Context.showConfirm(
  title: String? = null,
  message: String? = null,
  btnPositive: String = "确定",
  btnNegative: String = "取消",
  cancelable: Boolean = false
): Boolean = suspendCancellableCoroutine { continuation ->
  val dialog = BaseDialog.Builder(this@showConfirm)
    .setTitle(title)
    .setMessage(message)
    .setNegativeButton(btnNegative) {
      it.dismiss()
      continuation.resume(false)
    }
    .setPositiveButton(btnPositive) {
      it.dismiss()
      continuation.resume(true)
    }
    .setCancelable(cancelable)
    .create()

  continuation.invokeOnCancellation {
    dialog.dismiss()
  }

  dialog.show()
}
