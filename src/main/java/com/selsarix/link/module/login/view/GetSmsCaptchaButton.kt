/*
 * Text button for requesting an SMS captcha. When asked to lock, it disables itself and counts
 * down 30 seconds in one-second ticks, showing the seconds left, and then re-enables itself. The
 * isCounting flag links setStatus to the timer's onFinish so a running countdown is not restarted.
 * The timer is cancelled and dropped when the view leaves the window.
 */
package com.selsarix.link.module.login.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GetSmsCaptchaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = object : CountDownTimer(30 * 1000, 1 * 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Adds one so the label runs from 30 down to 1 rather than 29 to 0; for example, 29999
            // ms left gives 29 + 1 = 30s.
            val secondsRemaining = millisUntilFinished / 1000 + 1
            text = "重新获取 ${secondsRemaining}s"
        }

        override fun onFinish() {
            text = "重新获取"
            isEnabled = true
            isCounting = false
        }
    }

    private var isCounting = false

    private val countDownTimer
        get() = timer!!

    enum class ButtonState {
        Unable, UnableUntilTickFinish, Enable
    }

    fun setStatus(status: ButtonState) {
        when (status) {
            // Unable and Enable leave the timer alone, so during a countdown the next tick
            // overwrites this label and onFinish still re-enables the button.
            ButtonState.Unable -> {
                text = "获取验证码"
                isEnabled = false
            }
            ButtonState.UnableUntilTickFinish -> {
                if (isCounting) return
                isEnabled = false
                //这个周期内不允许重新设置UnableUntilTickFinish
                countDownTimer.cancel()
                // The preceding cancel clears any pending callbacks, so this always starts a full
                // 30-second run.
                countDownTimer.start()
                isCounting = true
            }
            ButtonState.Enable -> {
                text = "获取验证码"
                isEnabled = true
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }
}
