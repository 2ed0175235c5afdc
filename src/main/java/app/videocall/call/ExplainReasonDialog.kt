/*
 * Shows a permission explanation as a full-width, undimmed panel pinned to the top of the window.
 * The Builder inflates the layout, fills the title and message, and hides either text view when
 * its value is null or blank. show() then applies the window layout, and skips display entirely
 * when the owning activity is finishing or destroyed.
 */
package app.videocall.call

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellaren.videocall.R

class ExplainReasonDialog(windowContext: Context) : Dialog(windowContext) {
    companion object {
        const val TAG = "ExplainReasonDialog"
    }

    /**
     * Held so show() can test whether the dialog belongs to an Activity.
     */
    private val context: Context = windowContext
    override fun show() {
        if (context is Activity) {
            // Showing a dialog on a finishing or destroyed activity fails with a window error, so
            // the call returns without displaying anything.
            if (context.isFinishing || context.isDestroyed) {
                Log.e(TAG, "Context attached activity is destroyed")
                return
            }
        }
        val window = window
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.TOP
        // A dim amount of 0 leaves the screen behind the panel undimmed; the attributes are
        // written back before super.show() so the first display already uses them.
        params?.dimAmount = 0f
        window?.attributes = params
        super.show()
    }

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun build(): ExplainReasonDialog {
            val dialog = ExplainReasonDialog(context)
            val view =
                LayoutInflater.from(context).inflate(R.layout.dialog_videocall_permission_explain_reason, null)
            dialog.setContentView(view)
            val txtTitle = view.findViewById<TextView>(R.id.txtTitle)!!
            val txtMessage = view.findViewById<TextView>(R.id.txtMessage)!!
            // Blank means empty or whitespace only: a title of "  " hides the view just as null
            // does.
            txtTitle.visibility = if (title.isNullOrBlank()) {
                View.GONE
            } else {
                txtTitle.text = title
                View.VISIBLE
            }
            txtMessage.visibility = if (message.isNullOrBlank()) {
                View.GONE
            } else {
                txtMessage.text = message
                View.VISIBLE
            }
            return dialog
        }
    }
}
