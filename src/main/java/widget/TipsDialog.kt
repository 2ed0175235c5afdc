package widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import com.selsarix.link.R

/** A message with one button; the listener hears when the dialog goes away, by button or otherwise. */
class TipsDialog(
    context: Context,
    content: String,
    buttonText: String,
    private val listener: OnDismissListener?
) : Dialog(context) {

    interface OnDismissListener {
        fun onDismiss()
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LayoutInflater.from(context).inflate(R.layout.layout_tips_dialog, null)
        root.findViewById<TextView>(R.id.title).text = content
        root.findViewById<TextView>(R.id.btn_cancel).apply {
            text = buttonText
            setOnClickListener { dismiss() }
        }
        setContentView(root)
        setOnDismissListener { listener?.onDismiss() }
    }
}
