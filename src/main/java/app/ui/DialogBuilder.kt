/*
 * Declares the chainable setters of a dialog builder: title and message from text or a string
 * resource, a cancelable flag, and positive and negative buttons whose optional callback receives
 * the BaseDialog. BaseDialog.Builder narrows each return type to itself.
 */
package app.ui

import androidx.annotation.StringRes

interface DialogBuilder {
    fun setTitle(title: CharSequence?): DialogBuilder
    /**
     * 是否可以通过返回键取消弹出窗口
     */
    fun setCancelable(cancelable: Boolean?): DialogBuilder

    fun setMessage(message: CharSequence?): DialogBuilder
    fun setMessage(@StringRes messageRes: Int): DialogBuilder

    fun setTitle(@StringRes titleRes: Int): DialogBuilder
    fun setPositiveButton(positiveButtonText: CharSequence, listener: ((BaseDialog) -> Unit)? = null): DialogBuilder
    fun setPositiveButton(@StringRes positiveButtonRes: Int, listener: ((BaseDialog) -> Unit)? = null): DialogBuilder

    fun setNegativeButton(negativeButtonText: CharSequence, listener: ((BaseDialog) -> Unit)? = null): DialogBuilder
    fun setNegativeButton(@StringRes negativeButtonRes: Int, listener: ((BaseDialog) -> Unit)? = null): DialogBuilder
}
