package app.dialog

import android.content.Context

/**
 * The app's loading dialog (app.ui2.LoadingDialog) as the camera and mini-program screens call
 * it: directly, or from a builder whose listener hears a cancel.
 */
class LoadingDialog(context: Context) : app.ui2.LoadingDialog(context) {

    fun interface LoadingDialogListener {
        fun onCancel()
    }

    class LoadingDialogBuilder(
        private val context: Context,
        private val listener: LoadingDialogListener?
    ) {
        fun build(): LoadingDialog {
            val dialog = LoadingDialog(context)
            dialog.setOnCancelListener { listener?.onCancel() }
            return dialog
        }
    }
}
