/*
 * Builds and shows a full-width dialog anchored to the top of the screen, with an optional title
 * and message. The Builder inflates the layout, fills or hides the two text views and returns the
 * dialog without showing it. show() then refuses to display over a finishing or destroyed
 * activity, and sets the window layout just before displaying.
 */
package app.permission

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.sf.ipcamera.R

class ExplainReasonDialog constructor(private val windowContext: Context) : Dialog(windowContext) {
    companion object {
        private const val TAG = "ExplainReasonDialog"
    }

    override fun show() {
        // Showing a dialog whose activity window is gone fails with a window token error, so the
        // call only logs and returns.
        if (windowContext is Activity && (windowContext.isFinishing || windowContext.isDestroyed)) {
            Log.e(TAG, "Context attached activity is destroyed")
            return
        }
        val window = window
        val attr: WindowManager.LayoutParams? = window?.attributes
        attr?.width = WindowManager.LayoutParams.MATCH_PARENT
        attr?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attr?.gravity = Gravity.TOP
        // A dim amount of zero leaves the screen behind the dialog at full brightness.
        attr?.dimAmount = 0f
        window?.attributes = attr
        super.show()
    }

    class Builder constructor(private val context: Context) {
        private var message: CharSequence? = null
        private var title: CharSequence? = null

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun build(): ExplainReasonDialog {
            val dialog = ExplainReasonDialog(context)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_ipc_permission_explain_reason, null)
            dialog.setContentView(view)
            val titleView = view.findViewById<TextView>(R.id.txtTitle)
            val messageView = view.findViewById<TextView>(R.id.txtMessage)
            // Null, empty or whitespace-only text hides the view with GONE so it takes no space;
            // for example, a title of "  " leaves only the message visible.
            if (title.isNullOrBlank()) {
                titleView.visibility = View.GONE
            } else {
                titleView.text = title
                titleView.visibility = View.VISIBLE
            }
            if (message.isNullOrBlank()) {
                messageView.visibility = View.GONE
            } else {
                messageView.text = message
                messageView.visibility = View.VISIBLE
            }
            return dialog
        }
    }
}
