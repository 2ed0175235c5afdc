/*
 * A full-width dialog pinned to the top of the screen without dimming, showing a title and a
 * message from an inflated layout. A nested Builder stores the two texts. create() inflates the
 * layout, fills two TextViews and hides any whose text is null or blank. show() applies the window
 * placement just before displaying, and does nothing when its Activity is finishing or destroyed.
 */
package app.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.selsarix.link.R

class ExplainReasonDialog(private val windowContext: Context) :
    Dialog(windowContext) {
    override fun show() {
        // Adding a dialog window to a finishing or destroyed Activity fails, so show returns early
        // and only logs; a non-Activity context skips the check.
        if (windowContext is Activity) {
            if (windowContext.isFinishing || windowContext.isDestroyed) {
                Log.e(TAG, "Context attached activity is destroyed")
                return
            }
        }
        // MATCH_PARENT width and TOP gravity stretch the dialog across the top, and a dimAmount of
        // 0 leaves the screen behind it undimmed.
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.TOP
        lp?.dimAmount = 0f
        window?.attributes = lp
        super.show()
    }

    class Builder(private val context: Context) {

        /**
         * In create, a null or blank value hides the text view it would fill.
         */
        private var title: CharSequence? = null
        private var message: CharSequence? = null

        fun setTitle(title: CharSequence?): Builder {
            this.message = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.title = message
            return this
        }

        /**
         * Each call builds a new dialog; the layout is inflated with no parent because
         * setContentView gives it the dialog's window.
         */
        fun create(): ExplainReasonDialog {
            val dialog = ExplainReasonDialog(context)
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.dialog_permission_explain_reason, null)
            dialog.setContentView(layout)
            val txtTitle = layout.findViewById<TextView>(R.id.txtTitle)
            val txtMessage = layout.findViewById<TextView>(R.id.txtMessage)
            // The value passed to setTitle ends up here and fills txtTitle, which is shown only
            // for non-blank text.
            message?.let {
                if (it.isNotBlank()) {
                    txtTitle.text = it
                    txtTitle.isVisible = true
                } else {
                    txtTitle.isVisible = false
                }
            } ?: let {
                txtTitle.isVisible = false
            }
            // The value passed to setMessage ends up here and fills txtMessage under the same
            // blank and null rules.
            title?.let {
                if (it.isNotBlank()) {
                    txtMessage.text = it
                    txtMessage.isVisible = true
                } else {
                    txtMessage.isVisible = false
                }
            } ?: let {
                txtMessage.isVisible = false
            }

            return dialog
        }

    }

    companion object {

        private const val TAG = "ExplainReasonDialog"
    }
}
