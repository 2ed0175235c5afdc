/*
 * Full-width popup that shows a message with a close control and a confirm button. Views are
 * inflated and wired in init, so the popup is ready to show right after construction. Close only
 * dismisses it, while confirm dismisses it first and then passes the popup to the onClick
 * callback.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.common.expandTouchAreaEvenly
import app.common.dpToPxInt
import app.ui.binding.AccountPopupWindowBinding

class MessagePopup(
    context: Context,
    private val message: String,
    private val onClick: ( window: PopupWindow) -> Unit
) : PopupWindow(context) {


    private lateinit var binding: AccountPopupWindowBinding

    init {
        initView(context)
    }


    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = AccountPopupWindowBinding.inflate(inflater, null, false)

        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A transparent background drawable, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0))
        isFocusable = false
        isOutsideTouchable = false
        // Enlarges the close button's touch area by 20dp on each side so it is easier to hit.
        binding.close.expandTouchAreaEvenly(20.dpToPxInt())

        binding.close.setOnClickListener { onCloseClick(this, it) }
        binding.tipText.text = message
        binding.confirm.setOnClickListener { onConfirmClick(this, it) }
    }

    fun showAboveAnchor(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // The popup's top is placed 130dp above the anchor's top on screen at x 0; for example, an
        // anchor at y 1000px on a 2x-density screen gives y 1000 - 260 = 740.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, location[1] - 130.dpToPxInt())
    }

    companion object {
        private fun onCloseClick(popup: MessagePopup, view: View) {
            popup.dismiss()
        }

        /**
         * Dismissal happens before the callback, so the callback sees an already closed popup.
         */
        private fun onConfirmClick(popup: MessagePopup, view: View) {
            popup.dismiss()
            popup.onClick(popup)
        }
    }

}
