/*
 * Builds and shows a fixed-width alert dialog with an optional title, an optional message and up
 * to two text buttons. Callers set text and click callbacks on BaseDialog.Builder, then call
 * create. create inflates the common dialog layout, hides each view whose text is null or blank,
 * and makes both buttons dismiss the dialog before running their callback. show declines to
 * display when its context is an Activity that is finishing or destroyed, and sets the window
 * width before handing over to the platform Dialog.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.common.dpToPxInt
import com.selsarix.link.R

/**
 * windowContext is kept so show can check whether it is a live Activity; the same context is
 * passed to the platform Dialog.
 */
class BaseDialog(private val windowContext: Context) : Dialog(windowContext) {

    companion object {
        //日志tag
        const val TAG = "IpcBaseDialog"
    }

    /**
     * Returning early skips super.show, so nothing is displayed for a dead Activity; a context
     * that is not an Activity skips the check.
     */
    override fun show() {
        val activityContext = windowContext
        if (activityContext is Activity) {
            if (activityContext.isFinishing || activityContext.isDestroyed) {
                Log.e(TAG, "Context attached activity is destroyed")
                return
            }
        }
        // The width is 271 dp converted by dpToPxInt; when window is null, apply yields null and
        // the safe-call assignment below does nothing. Assigning attributes back makes the window
        // apply the new width.
        window?.attributes?.apply {
            width = 271.dpToPxInt()
        }.let {
            window?.attributes = it
        }
        super.show()
    }


    /**
     * 错误提示框创建类
     */
    class Builder(private val context: Context) : DialogBuilder{
        private var title: CharSequence? = null

        fun getContext(): Context = context
        fun getDialog(): BaseDialog? = dialog
        fun setDialog(dialog: BaseDialog?) {
            this.dialog = dialog
        }

        private var dialog: BaseDialog? = null
        private var message: CharSequence? = null

        private var positiveText: CharSequence? = null
        private var positiveListener: ((BaseDialog) -> Unit)? = null


        private var negativeText: CharSequence? = null
        private var negativeListener: ((BaseDialog) -> Unit)? = null

        /**
         * Defaults to true, so a dialog built without setCancelable can be cancelled with the back
         * key.
         */
        private var cancelable = true


        /**
         * Every setter stores its value and returns this builder, so calls can be chained before
         * create.
         */
        override fun setTitle(title: CharSequence?): Builder = apply {
            this.title = title
        }

        /**
         * A null argument restores the default true instead of keeping the previous value.
         */
        override fun setCancelable(cancelable: Boolean?): Builder = apply {
            this.cancelable = cancelable ?: true
        }

        override fun setMessage(message: CharSequence?): Builder = apply {
            this.message = message
        }

        override fun setMessage(messageRes: Int): Builder = apply {
            this.message = context.getString(messageRes)
        }

        override fun setTitle(titleRes: Int): Builder = apply {
            this.title = context.getString(titleRes)
        }

        override fun setPositiveButton(positiveButtonText: CharSequence,listener: ((BaseDialog) -> Unit)?): Builder = apply {
            this.positiveText = positiveButtonText
            this.positiveListener = listener
        }

        /**
         * Button resources are read with getText, which keeps styled spans, whereas title and
         * message resources use getString.
         */
        override fun setPositiveButton(positiveButtonRes: Int, listener: ((BaseDialog) -> Unit)?): Builder =
            apply {
            this.positiveText = context.getText(positiveButtonRes)
            this.positiveListener = listener
        }

        override fun setNegativeButton(negativeButtonText: CharSequence, listener: ((BaseDialog) -> Unit)?): Builder =
            apply {
                this.negativeText = negativeButtonText
                this.negativeListener = listener
        }

        override fun setNegativeButton(negativeButtonRes: Int, listener: ((BaseDialog) -> Unit)?): Builder =
            apply {
            this.negativeText = context.getText(negativeButtonRes)
            this.negativeListener = listener
        }


        /**
         * Each call builds a new BaseDialog from the current builder values; later setter calls do
         * not change dialogs already created.
         */
        fun create(): BaseDialog {
            val dialog = BaseDialog(context)
            dialog.apply {
                this@Builder.let { builder ->
                    setCancelable(builder.cancelable)
                    val root = LayoutInflater.from(builder.context).inflate(R.layout.common_dialog, null).apply {
                        setContentView(this)
                    }

                    val txtTitle = root.findViewById<TextView>(R.id.txtTitle)
                    val txtMessage = root.findViewById<TextView>(R.id.txtMessage)
                    val txtNegative = root.findViewById<TextView>(R.id.txtNegative)
                    val txtSeparator = root.findViewById<View>(R.id.separator)
                    val txtPositive = root.findViewById<TextView>(R.id.txtPositive)



                    // Each text view shows only non-blank text: null or whitespace-only input,
                    // such as a title of two spaces, leaves the view GONE.
                    builder.title?.let {
                        if (!it.isBlank()) {
                            txtTitle.text = it
                            txtTitle.visibility = View.VISIBLE
                        } else {
                            txtTitle.visibility = View.GONE
                        }
                    } ?: kotlin.run { txtTitle.visibility = View.GONE }

                    builder.message?.let {
                        if (!it.isBlank()) {
                            txtMessage.text = it
                            txtMessage.visibility = View.VISIBLE
                        } else {
                            txtMessage.visibility = View.GONE
                        }
                    } ?: kotlin.run { txtMessage.visibility = View.GONE }


                    builder.negativeText?.let {
                        if (!it.isBlank()) {
                            txtNegative.text = it
                            txtNegative.visibility = View.VISIBLE
                        } else {
                            txtNegative.visibility = View.GONE
                        }
                    } ?: kotlin.run { txtNegative.visibility = View.GONE }


                    builder.positiveText?.let {
                        if (!it.isBlank()) {
                            txtPositive.text = it
                            txtPositive.visibility = View.VISIBLE
                        } else {
                            txtPositive.visibility = View.GONE
                        }
                    } ?: kotlin.run { txtPositive.visibility = View.GONE }

                    // The separator needs both buttons: with negative text "" and positive text
                    // "OK", only the positive button shows and the separator is hidden.
                    if (builder.negativeText.isNullOrBlank() || builder.positiveText.isNullOrBlank()) {
                        txtSeparator.visibility = View.GONE
                    } else {
                        txtSeparator.visibility = View.VISIBLE
                    }

                    //负面按钮监听回调
                    txtNegative.setOnClickListener() {
                        // Here this is the dialog, because the click lambda has no receiver of its
                        // own.
                        onNegativeClick(this, builder, it)
                    }

                    //正面按钮监听回调
                    txtPositive.setOnClickListener() {
                        onPositiveClick(this, builder, it)
                    }
                }
            }

            return dialog
        }

        /**
         * The dialog is dismissed before the callback runs, so the callback receives an already
         * dismissed dialog; a null listener only dismisses.
         */
        private fun onPositiveClick(dialog: BaseDialog,builder: Builder, view: View) {
            dialog.dismiss()
            builder.positiveListener?.invoke(dialog)
        }

        private fun onNegativeClick(dialog: BaseDialog,builder: Builder, view: View) {
            dialog.dismiss()
            builder.negativeListener?.invoke(dialog)
        }



    }
}
