/*
 * Shows a one-time upgrade notice whose confirm button works only after a ten-second countdown.
 * launch reads a stored boolean and starts the activity only while that value is false. onCreate
 * sets up the text, the more-info link and the countdown. When the countdown ends, the confirm
 * button stores the flag and closes the dialog. Back presses are swallowed, so in this class the
 * flag is written only through that button.
 */
package com.wellaren.videocall.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.binding.UpgradeNotifyBinding
import app.util.PreferenceUtils
import app.videocall.call.WebViewLauncher
import com.wellaren.videocall.R
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * Notice shown once after an upgrade, asking the user to re-add contacts and log in again.
 */
class UpgradeNotifyDialog : AppCompatActivity() {

    private lateinit var binding: UpgradeNotifyBinding
    private var countdownFinished: Boolean = false

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dialog_alpha_enter, R.anim.dialog_alpha_outer)
    }

    fun startCountdown() {
        // Inside the anonymous timer, this refers to the timer, so the activity is captured here
        // to serve as the preferences Context.
        val dialog = this
        object : CountDownTimer(10 * 1000L, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                // Shows the remaining whole seconds plus one. For example, 9,500 ms left gives 9 %
                // 60 + 1 = 10, so the label counts from 10 down to 1 instead of ending on 0.
                val second =
                    (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60) + 1
                binding.confirmTv.text = "好的，我知道了（$second）"
            }

            override fun onFinish() {
                binding.confirmTv.text = "好的，我知道了"
                // This class attaches the confirm listener only here, so taps on the button do
                // nothing during the countdown.
                binding.confirmTv.setOnClickListener {
                    // 保存已经显示过提示，不再显示
                    PreferenceUtils.putBoolean(dialog, PREF_KEY_SHOWN, true)
                    finish()
                }
                countdownFinished = true
            }
        }.start()
    }

    fun initView() {
        binding.content.text = buildNoticeText()
        binding.moreInfo.setOnClickListener {
            WebViewLauncher.open(
                this,
                "https://help.example/cfg/sjzysm.html"
            )
        }
        startCountdown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate: ")
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.dialog_alpha_enter, R.anim.dialog_alpha_outer)
        binding = UpgradeNotifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun buildNoticeText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append("（1）您的通讯录需要重新通过手机号码来添加联系人。").append("\n")
            .append("（2）为了保障正常通讯，您的手机号码需要在设备上进行登录，并确认您与对方设备上的视频通话应用已经更新至")
            .append("最新版本")
            .append("，否则无法使用")
        // These are fixed offsets into the assembled text. Changing any appended string moves the
        // colored range, and the end index 88 must not exceed the text length.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FA5151")),
            77,
            88,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    override fun onBackPressed() {
        // back is ignored; the notice is closed through the confirm button
    }

    companion object {
        const val TAG = "UpgradeNotifyDialog"

        const val PREF_KEY_SHOWN = "has_show_v2.3.2"

        @JvmStatic
        fun launch(context: Context) {
            val shown = PreferenceUtils.getBoolean(context, PREF_KEY_SHOWN, false)
            if (!shown) {
                val intent = Intent(context, UpgradeNotifyDialog::class.java)
                context.startActivity(intent)
            }
        }
    }

}
