/*
 * Declares a chained builder for a dialog with a title, content text and up to two buttons, where
 * each setter returns the builder. Unlike DialogBuilder, button callbacks here receive a
 * BaseEditDialog together with a String, and setCancelable takes a nullable flag.
 */
package app.dialog2

import androidx.annotation.StringRes

interface MessageDialogBuilder {
    fun setCancelable(cancelable: Boolean?): MessageDialogBuilder

    fun setContent(content: CharSequence?): MessageDialogBuilder

    fun setPositiveButton(
        text: CharSequence,
        onClick: ((BaseEditDialog, String) -> Unit)? = null
    ): MessageDialogBuilder

    fun setContent(@StringRes contentRes: Int): MessageDialogBuilder

    fun setNegativeButton(
        @StringRes textRes: Int,
        onClick: ((BaseEditDialog, String) -> Unit)? = null
    ): MessageDialogBuilder

    fun setPositiveButton(
        @StringRes textRes: Int,
        onClick: ((BaseEditDialog, String) -> Unit)? = null
    ): MessageDialogBuilder

    fun setNegativeButton(
        text: CharSequence,
        onClick: ((BaseEditDialog, String) -> Unit)? = null
    ): MessageDialogBuilder

    fun setTitle(@StringRes titleRes: Int): MessageDialogBuilder

    fun setTitle(title: CharSequence?): MessageDialogBuilder
}
