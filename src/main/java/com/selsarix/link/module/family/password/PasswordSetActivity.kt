/*
 * Collects a four-digit password twice and publishes it once both entries match. The activity
 * listens to PasswordSetView's input callback and, whenever four characters are present, advances
 * a two-state flow held in step. The first entry is kept in password, and the second is compared
 * against it. A match posts a PasswordEvent on the default EventBus and closes the screen, while a
 * mismatch shows the error tip and restarts from the first entry.
 */
package com.selsarix.link.module.family.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.ui.binding.ActivityPasswordSetBinding
import app.video.PasswordEvent
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.module.views.CommonTitleBar
import org.greenrobot.eventbus.EventBus

class PasswordSetActivity : BaseActivity() {
    private lateinit var binding: ActivityPasswordSetBinding

    private val placeholder = ""
    private var password = placeholder
    /**
     * Starts at STATE_SET, moves to STATE_CONFIRM after the first full entry, and returns to
     * STATE_SET on a mismatch.
     */
    private var step = STATE_SET

    companion object {
        const val TAG = "PasswordSetActivity"
        const val STATE_SET = 1
        const val STATE_CONFIRM = 2

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PasswordSetActivity::class.java))
        }
    }

    override fun finish() {
        super.finish()
        binding.passwordSetView.hideKeyboard()
    }

    private fun initView() {
        binding.titleBar.setOnClickListener { _: CommonTitleBar.ButtonSide ->
            finish()
        }
        binding.passwordSetView.setInputCallback {
            Log.d(TAG, "current password length: ${it.length}")
            // Any new digit hides the mismatch tip left by a failed confirmation.
            if (it.isNotEmpty()){
                binding.errorTipTv.visibility = View.GONE
            }
            // Only a complete entry is acted on; typing 1, 2, 3 only logs lengths 1 to 3, and the
            // fourth digit triggers onPasswordEntered.
            if (it.length == 4) {
                onPasswordEntered(it)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPasswordSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun onPasswordEntered(input: String) {
        when (step) {
            STATE_SET -> {
                password = input
                step = STATE_CONFIRM
                // Clearing fires the input callback again with an empty string, which is shorter
                // than four, so this method is not re-entered.
                binding.passwordSetView.clearInput()
                binding.tipsTv.text = "再次确认密码"
            }

            STATE_CONFIRM -> {
                if (password == input) {
                    Log.d(TAG, "verifyPassword: 密码设置成功")
                    EventBus.getDefault().post(PasswordEvent(input))
                    finish()

                } else {
                    binding.errorTipTv.visibility = View.VISIBLE
                    binding.passwordSetView.clearInput()
                    // Resetting step means the next four digits are stored as a fresh first entry
                    // rather than compared.
                    step = STATE_SET
                    binding.tipsTv.text = "请设置密码"
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }


}
