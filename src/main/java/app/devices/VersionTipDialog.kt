/*
 * Shows a centered tip saying the TV video-call app is too old, with the minimum version colored
 * red; its only button dismisses it.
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
import app.binding.ErrorNumberDialogBinding
import com.wellaren.videocall.R

class VersionTipDialog(context: Context) : Dialog(context, R.style.center_dialog_style) {

    private lateinit var binding: ErrorNumberDialogBinding

    private fun buildTipText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder().apply {
            append("检测到当前电视端视频通话应用版本低，打开电视，在【应用搜索】中，搜索\"SPTH\"，确认版本不低于")
            append("V3.7")
            append("，如果有更新的版本，请点击升级最新的版本并打开，否则无法正常使用。")
            // Offsets 48 to 52 span the four characters of the appended version string, so they
            // stay correct only while the first literal is exactly 48 characters and the version
            // stays four characters long.
            setSpan(ForegroundColorSpan(Color.parseColor("#FA5151")), 48, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    private fun setupViews() {
        binding.confirmTv.setOnClickListener(::onConfirmClick)
        binding.content.text = buildTipText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ErrorNumberDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    private fun onConfirmClick(v: View) {
        dismiss()
    }
}
