/*
 * Shows a centred, fixed-size install tips dialog over a half-dimmed transparent window and
 * reports the user's choice through resultCallback. The window is set up in onCreateView before
 * the layout is inflated. The click handlers are wired in onViewCreated, and each one dismisses
 * the dialog first and then calls the callback.
 */
package dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.delegates.DensityUtils
import com.selsarix.link.R

class InstallTipsDialogFragment : BaseDialogFragment() {

    private var sureButton: TextView? = null
    private var cancelButton: TextView? = null
    /**
     * Gets false when the sure button is pressed, and true for the cancel button or a tap on the
     * root layout. It defaults to a no-op.
     */
    var resultCallback: (Boolean) -> Any = {}

    fun getLayoutId(): Int = R.layout.dialog_install_tips


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        // The attributes are edited here and assigned back to the window below, so the new dim,
        // gravity and size take effect.
        val lp = dialog?.window?.attributes
        lp?.dimAmount = 0.5f
        lp?.gravity = Gravity.CENTER
        // Width 280 and height 240 are passed through DensityUtils.dp2px before they are set.
        lp?.width = DensityUtils.dp2px(context, 280f)
        lp?.height = DensityUtils.dp2px(context, 240f)
        dialog?.window?.attributes = lp

        return inflater.inflate(getLayoutId(), container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sureButton = view?.findViewById(R.id.sure)
        cancelButton = view?.findViewById(R.id.cancel)

        sureButton?.setOnClickListener {
            dismiss()
            resultCallback.invoke(false)
        }

        cancelButton?.setOnClickListener {
            dismiss()
            resultCallback.invoke(true)
        }

        // A tap on the root layout is handled the same way as cancel: the dialog is dismissed and
        // the callback receives true.
        view.findViewById<View>(R.id.rootLayout).setOnClickListener {
            dismiss()
            resultCallback.invoke(true)
        }

        // Focus starts on the sure button.
        sureButton?.requestFocus()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
