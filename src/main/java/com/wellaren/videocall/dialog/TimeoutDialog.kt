/*
 * Shows a fixed list of troubleshooting steps, with parts colored red, in a dialog activity that
 * uses fade-style enter and exit transitions. launch starts it from any Context. onCreate inflates
 * the binding. initView then puts the text from buildWarningText into the content view and makes
 * the confirm button close the dialog.
 */
package com.wellaren.videocall.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AppCompatActivity
import app.binding.TimeoutDialogBinding
import com.wellaren.videocall.R
import kotlin.jvm.JvmStatic

/**
 * Dialog listing troubleshooting steps when the other device can't be reached.
 */
class TimeoutDialog : AppCompatActivity() {

    private lateinit var binding: TimeoutDialogBinding

    override fun finish() {
        super.finish()
        // This call must come right after finish() so the given closing animation replaces the
        // default one.
        overridePendingTransition(R.anim.dialog_alpha_enter, R.anim.dialog_alpha_outer)
    }

    fun initView() {
        binding.confirmTv.setOnClickListener { finish() }
        binding.content.text = buildWarningText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.dialog_alpha_enter, R.anim.dialog_alpha_outer)
        binding = TimeoutDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * Appends the six numbered steps, with a newline after each one except the last, then colors
     * three fixed ranges red.
     */
    fun buildWarningText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append("1、请检查设备是否断电、断网、关机").append("\n")
            .append("2、如果是电视设备，请打开电视，在【应用搜索】中，搜索\"SPTH\"，确认版本不低于")
            .append("V3.7")
            .append("，如果有更新的版本，请点击升级最新的版本并打开，")
            .append("否则无法正常使用").append("\n")
            .append("3、如果是手机设备，打开手机端“视联助手”APP-点击【我的】-【关于】，确认版本号不低于")
            .append("V2.3")
            .append("，如果有更新的版本，请点击更新升级至最新的版本并打开，否则无法正常使用").append("\n")
            .append("4、尝试打开电视端视频通话应用：确认是否同意了隐私协议并授权了摄像头和麦克风的权限").append("\n")
            .append("5、当电视处于息屏状态下，请检查电视AI待机是否已打开").append("\n")
            .append("6、在AI待机已打开且电视处于息屏状态下，是可以使用家庭看护的功能，视频通话功能是无法使用的")
        // The span offsets are fixed character indices into the finished text. Editing, adding or
        // removing any earlier string shifts which characters get colored. Each end index is
        // exclusive and must stay within the text length, or setSpan throws.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FA5151")),
            59,
            63,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FA5151")),
            87,
            95,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FA5151")),
            141,
            180,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    companion object {

        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, TimeoutDialog::class.java)
            // A non-Activity context, such as the Application, has no task to join. Without the
            // new-task flag, startActivity fails.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

    }

}
