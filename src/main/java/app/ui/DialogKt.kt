/*
 * Wraps BaseDialog in suspending calls that return which button the user tapped.
 */
package app.ui

import android.content.Context
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 显示对话框并挂起，点击确定返回true，点击取消返回false
 */
suspend fun Context.showAlertDialog(
    title: String? = null,
    message: String? = null,
    positiveBtn: String = "确定",
    negativeBtn: String = "取消",
    cancelable: Boolean = false
): Boolean {
    // The coroutine resumes with true from the positive button and with false from the negative
    // one; cancelling the caller's coroutine dismisses the dialog through invokeOnCancellation.
    return suspendCancellableCoroutine { cont ->
        val dialog = BaseDialog
            .Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeBtn) {
                it.dismiss()
                cont.resume(false)
            }
            .setPositiveButton(positiveBtn) {
                it.dismiss()
                cont.resume(true)
            }
            .setCancelable(cancelable)
            .create()

        cont.invokeOnCancellation {
            dialog.dismiss()
        }
        dialog.show()
    }
}


suspend fun Context.showPositiveDialog(
    title: String? = null,
    message: String? = null,
    positiveBtn: String = "确定",
): Boolean {
    // An empty negative text hides the negative button and the separator, leaving a single confirm
    // button whose tap returns true.
    return showAlertDialog(title = title, message = message, positiveBtn = positiveBtn, negativeBtn = "")
}
