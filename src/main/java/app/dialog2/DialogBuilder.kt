/*
 * Declares a chained builder for a titled message dialog with up to two buttons. Every setter
 * returns the builder, and each text setter has an overload taking either a string resource id or
 * a CharSequence.
 */
package app.dialog2

import androidx.annotation.StringRes

interface DialogBuilder {
    fun setCancelable(cancelable: Boolean?): DialogBuilder

    fun setMessage(@StringRes messageRes: Int): DialogBuilder

    fun setMessage(message: CharSequence?): DialogBuilder

    /**
     * Button callbacks receive the BaseDialog and default to null, so a button can be set without
     * any action.
     */
    fun setPositiveButton(
        text: CharSequence,
        onClick: ((BaseDialog) -> Unit)? = null
    ): DialogBuilder

    fun setNegativeButton(
        @StringRes textRes: Int,
        onClick: ((BaseDialog) -> Unit)? = null
    ): DialogBuilder

    fun setPositiveButton(
        @StringRes textRes: Int,
        onClick: ((BaseDialog) -> Unit)? = null
    ): DialogBuilder

    fun setNegativeButton(
        text: CharSequence,
        onClick: ((BaseDialog) -> Unit)? = null
    ): DialogBuilder

    fun setTitle(@StringRes titleRes: Int): DialogBuilder

    fun setTitle(title: CharSequence?): DialogBuilder
}
