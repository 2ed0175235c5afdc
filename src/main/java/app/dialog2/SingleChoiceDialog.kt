/*
 * Suspends until an item is picked from a single-choice list dialog, then resumes with the picked
 * string, or with checkedItemStr if the dialog is cancelled.
 */
package app.dialog2

import android.content.Context
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Context.showSingleChoice(
    title: String? = null,
    itemStrList: List<String>,
    checkedItemStr: String,
    cancelable: Boolean = true
) = suspendCancellableCoroutine<String> { continuation ->

    val dialog = BaseListDialog.Builder(this@showSingleChoice)
        .setTitle(title)
        .setCheckedItems(itemStrList, checkedItemStr)
        .setItemClickListener { dialog, checkStr ->
            continuation.resume(checkStr)
            dialog.dismiss()
        }
        .setCancelable(cancelable)
        .create()

    dialog.setOnCancelListener {
        // This guard avoids resuming a coroutine that has already completed or been cancelled.
        if (continuation.isActive) continuation.resume(checkedItemStr)
    }

    continuation.invokeOnCancellation {
        dialog.dismiss()
    }
    dialog.show()
}
