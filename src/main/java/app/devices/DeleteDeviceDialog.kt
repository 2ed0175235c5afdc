/*
 * Shows a centered confirmation dialog before a device is deleted. onCreate inflates the binding,
 * then setupViews wires the three click handlers and fills the description, in which the contact's
 * mobile number is colored red. Cancel only dismisses the dialog, confirm dismisses it and then
 * runs onDelete, and tapping the description opens DeleteDeviceDescActivity without closing the
 * dialog.
 */
package app.devices

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import app.binding.DeleteDeviceDialogBinding
import com.wellaren.videocall.R
import com.wellaren.videocall.data.ContactsDeviceInfo
import com.wellaren.videocall.data.ContactsResp
import com.wellaren.videocall.pages.DeleteDeviceDescActivity

//删除设备dialog

class DeleteDeviceDialog(
    context: Context,
    private val contactsResp: ContactsResp,
    private val contactsDeviceInfo: ContactsDeviceInfo,
    private val onDelete: () -> Unit
) : Dialog(context, R.style.center_dialog_style) {

    /**
     * Assigned only in onCreate, so setupViews and the click handlers must not run before
     * onCreate, or the access throws.
     */
    private lateinit var binding: DeleteDeviceDialogBinding

    private fun buildDescription(): SpannableStringBuilder {
        val mobile = contactsResp.mobile
        val info = SpannableStringBuilder().apply {
            append("删除该设备后,需要您关闭并重新打开电视上\"视频通话\"应用。否则亲友可能会无法通过\"视频通话\"或\"小酷互联\"APP呼 叫\"")
            append(mobile)
            append("\"联系此设备")
            //前缀共60个字符，高亮其后的手机号
            val end = 60 + mobile.length
            setSpan(ForegroundColorSpan(Color.parseColor("#FA5151")), 60, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return info
    }

    private fun setupViews() {
        binding.cancelTv.setOnClickListener(::onCancelClick)
        binding.confirmTv.setOnClickListener(::onDeleteClick)
        binding.deleteDesc.setOnClickListener(::onDescClick)
        binding.content.text = buildDescription()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeleteDeviceDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onDeleteClick(v: View) {
        // The dialog is closed first, so onDelete runs with the dialog already dismissed.
        dismiss()
        onDelete.invoke()
    }

    private fun onDescClick(v: View) {
        val context = context
        DeleteDeviceDescActivity.start(context)
    }
}
