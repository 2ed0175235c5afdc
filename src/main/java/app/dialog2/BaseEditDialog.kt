/*
 * Builds and shows a bottom-styled dialog with an editable text field, an optional title and up to
 * two buttons, each of which reports the field's text. The nested Builder stores the title, the
 * initial field text, the button labels and the listeners. create inflates the layout, fills the
 * views, hides empty labels and wires the buttons. A press dismisses the dialog, then passes the
 * listener the dialog and the field's current text as a String. show skips finishing or destroyed
 * Activities and sets the window width first.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sf.ipcamera.R
import app.permission.Logger2
import app.permission.dpToPxInt

class BaseEditDialog(
  val windowContext: Context
) : Dialog(windowContext, R.style.BottomDialog) {

  companion object {
    const val TAG = "IpcBaseEditDialog"
  }

  class Builder(
    val context: Context
  ) : MessageDialogBuilder {

    private var title: CharSequence? = null
    /**
     * Holds the initial text of the edit field, set through setContent; it is never shown as a
     * separate message line.
     */
    private var message: CharSequence? = null
    private var positiveText: CharSequence? = null
    private var positiveListener: ((BaseEditDialog, String) -> Unit)? = null
    private var negativeText: CharSequence? = null
    private var negativeListener: ((BaseEditDialog, String) -> Unit)? = null
    private var cancelable: Boolean = true
    var dialog: BaseEditDialog? = null

    fun create(): BaseEditDialog {
      val dialog = BaseEditDialog(context)
      dialog.setCancelable(cancelable)
      val view = LayoutInflater.from(context).inflate(R.layout.ipc_common_edit_dialog, null)
      dialog.setContentView(view)

      val txtTitle: TextView = view.findViewById(R.id.txtTitle)
      val edtContent: EditText = view.findViewById(R.id.edtContent)
      val txtNegative: TextView = view.findViewById(R.id.txtNegative)
      val separator: View = view.findViewById(R.id.separator)
      val txtPositive: TextView = view.findViewById(R.id.txtPositive)

      if (title.isNullOrBlank()) {
        txtTitle.visibility = View.GONE
      } else {
        txtTitle.text = title
        txtTitle.visibility = View.VISIBLE
      }

      // The field starts with the stored text, and a null value leaves it empty. The cursor then
      // moves to the end: an initial text of "cam1" gives selection 4, and null gives 0.
      edtContent.setText(message)
      edtContent.setSelection(message?.length ?: 0)
      // The field is made focusable in both modes and asked for focus at create, so it is the
      // focused view once the dialog appears.
      edtContent.isFocusable = true
      edtContent.isFocusableInTouchMode = true
      edtContent.requestFocus()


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

      // edtContent is captured rather than its text, so the listener receives the text as edited
      // by the user at press time, not the initial content.
      txtNegative.setOnClickListener { onNegativeClick(dialog, this, edtContent, it) }
      txtPositive.setOnClickListener { onPositiveClick(dialog, this, edtContent, it) }


      return dialog
    }

    private fun onNegativeClick(
      dialog: BaseEditDialog,
      builder: Builder,
      edtContent: EditText,
      view: View
    ) {
      dialog.dismiss()
      // The text is read after dismiss; the EditText still holds it, so the listener gets what was
      // typed even though the dialog is gone.
      builder.negativeListener?.invoke(dialog, edtContent.text.toString())
    }

    private fun onPositiveClick(
      dialog: BaseEditDialog,
      builder: Builder,
      edtContent: EditText,
      view: View
    ) {
      dialog.dismiss()
      builder.positiveListener?.invoke(dialog, edtContent.text.toString())
    }

    override fun setNegativeButton(
      negativeButtonTextRes: Int,
      listener: ((BaseEditDialog, String) -> Unit)?
    ): Builder {
      negativeText = context.getText(negativeButtonTextRes)
      negativeListener = listener
      return this
    }

    override fun setNegativeButton(
      negativeButtonText: CharSequence,
      listener: ((BaseEditDialog, String) -> Unit)?
    ): Builder {
      negativeText = negativeButtonText
      negativeListener = listener
      return this
    }

    override fun setPositiveButton(
      positiveButtonTextRes: Int,
      listener: ((BaseEditDialog, String) -> Unit)?
    ): Builder {
      positiveText = context.getText(positiveButtonTextRes)
      positiveListener = listener
      return this
    }

    override fun setPositiveButton(
      positiveButtonText: CharSequence,
      listener: ((BaseEditDialog, String) -> Unit)?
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

    override fun setContent(contentRes: Int): Builder {
      // Resource content goes through getString, so any styling is dropped, unlike button labels
      // read with getText.
      message = context.getString(contentRes)
      return this
    }

    override fun setContent(content: CharSequence?): Builder {
      message = content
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
    // Contexts that are not an Activity skip this check. A finishing or destroyed Activity gets a
    // log entry and no dialog.
    if (windowContext is Activity && (windowContext.isFinishing || windowContext.isDestroyed)) {
      Logger2.log(TAG, "Context attached activity is destroyed")
      return
    }

    // Writing the changed attributes back applies the width before super.show displays the window.
    window?.attributes = window?.attributes?.apply {
      width = 271.dpToPxInt()
    }
    super.show()
  }
}
