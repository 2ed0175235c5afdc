/*
 * Builds and shows a bottom-styled dialog with an optional title, an optional message and up to
 * two buttons. The nested Builder only stores values until create runs. create inflates the
 * layout, copies the texts into the views and hides every part whose text is empty. Button
 * listeners are looked up on the builder when a button is pressed, not copied at create. Each
 * press dismisses the dialog before calling its listener. show does nothing for a finishing or
 * destroyed Activity, and sets the window width before showing.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.sf.ipcamera.R
import app.permission.Logger2
import app.permission.dpToPxInt

class BaseDialog(
  val windowContext: Context
) : Dialog(windowContext, R.style.BottomDialog) {

  companion object {
    const val TAG = "IpcBaseDialog"
  }

  /**
   * Setters return the same builder so calls chain. Each create call makes a new dialog, and all
   * dialogs made this way share this builder's listeners.
   */
  class Builder(
    val context: Context
  ) : DialogBuilder {

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var positiveText: CharSequence? = null
    private var positiveListener: ((BaseDialog) -> Unit)? = null
    private var negativeText: CharSequence? = null
    private var negativeListener: ((BaseDialog) -> Unit)? = null
    /**
     * Defaults to true; setCancelable also maps a null argument to true.
     */
    private var cancelable: Boolean = true
    var dialog: BaseDialog? = null

    fun create(): BaseDialog {
      val dialog = BaseDialog(context)
      dialog.setCancelable(cancelable)
      val view = LayoutInflater.from(context).inflate(R.layout.ipc_common_dialog, null)
      dialog.setContentView(view)

      val txtTitle: TextView = view.findViewById(R.id.txtTitle)
      val txtMessage: TextView = view.findViewById(R.id.txtMessage)
      val txtNegative: TextView = view.findViewById(R.id.txtNegative)
      val separator: View = view.findViewById(R.id.separator)
      val txtPositive: TextView = view.findViewById(R.id.txtPositive)

      // isNullOrBlank treats null, empty and whitespace-only text alike, so a title of "  " hides
      // the title view instead of showing a blank line.
      if (title.isNullOrBlank()) {
        txtTitle.visibility = View.GONE
      } else {
        txtTitle.text = title
        txtTitle.visibility = View.VISIBLE
      }

      if (message.isNullOrBlank()) {
        txtMessage.visibility = View.GONE
      } else {
        txtMessage.text = message
        txtMessage.visibility = View.VISIBLE
      }

      if (negativeText.isNullOrBlank()) {
        txtNegative.visibility = View.GONE
      } else {
        txtNegative.text = negativeText
        txtNegative.visibility = View.VISIBLE
      }

      if (positiveText.isNullOrBlank()) {
        txtPositive.visibility = View.GONE
      } else {
        txtPositive.text = positiveText
        txtPositive.visibility = View.VISIBLE
      }

      // The separator is only shown when both buttons are visible
      separator.visibility =
        if (!negativeText.isNullOrBlank() && !positiveText.isNullOrBlank()) View.VISIBLE else View.GONE

      // The lambdas pass this builder, so the click handlers read the listener at press time; a
      // listener set after create still takes effect, and a null listener just dismisses.
      txtNegative.setOnClickListener { onNegativeClick(dialog, this, it) }
      txtPositive.setOnClickListener { onPositiveClick(dialog, this, it) }


      return dialog
    }

    private fun onNegativeClick(
      dialog: BaseDialog,
      builder: Builder,
      view: View
    ) {
      // Dismiss runs first, so the listener receives a dialog that is already dismissed.
      dialog.dismiss()
      builder.negativeListener?.invoke(dialog)
    }

    private fun onPositiveClick(
      dialog: BaseDialog,
      builder: Builder,
      view: View
    ) {
      dialog.dismiss()
      builder.positiveListener?.invoke(dialog)
    }

    override fun setNegativeButton(
      negativeButtonTextRes: Int,
      listener: ((BaseDialog) -> Unit)?
    ): Builder {
      // getText returns a CharSequence that keeps any styling in the string resource. setTitle and
      // setMessage use getString instead, which returns a plain String.
      negativeText = context.getText(negativeButtonTextRes)
      negativeListener = listener
      return this
    }

    override fun setNegativeButton(
      negativeButtonText: CharSequence,
      listener: ((BaseDialog) -> Unit)?
    ): Builder {
      negativeText = negativeButtonText
      negativeListener = listener
      return this
    }

    override fun setPositiveButton(
      positiveButtonTextRes: Int,
      listener: ((BaseDialog) -> Unit)?
    ): Builder {
      positiveText = context.getText(positiveButtonTextRes)
      positiveListener = listener
      return this
    }

    override fun setPositiveButton(
      positiveButtonText: CharSequence,
      listener: ((BaseDialog) -> Unit)?
    ): Builder {
      positiveText = positiveButtonText
      positiveListener = listener
      return this
    }

    override fun setCancelable(cancelable: Boolean?): Builder {
      // A null argument counts as true, the same as the default.
      this.cancelable = cancelable ?: true
      return this
    }

    override fun setMessage(messageRes: Int): Builder {
      message = context.getString(messageRes)
      return this
    }

    override fun setMessage(message: CharSequence?): Builder {
      this.message = message
      return this
    }

    override fun setTitle(titleRes: Int): Builder {
      title = context.getString(titleRes)
      return this
    }

    override fun setTitle(title: CharSequence?): Builder {
      this.title = title
      return this
    }
  }


  override fun show() {
    // Only an Activity context is checked; any other Context shows normally. For a finishing or
    // destroyed Activity, the call logs and returns without showing, because that Activity's
    // window can no longer host the dialog.
    if (windowContext is Activity && (windowContext.isFinishing || windowContext.isDestroyed)) {
      Logger2.log(TAG, "Context attached activity is destroyed")
      return
    }

    // Writing the modified attributes back through the setter is what applies the new width to the
    // window; every other attribute keeps its current value.
    window?.attributes = window?.attributes?.apply {
      width = 271.dpToPxInt()
    }
    super.show()
  }
}
