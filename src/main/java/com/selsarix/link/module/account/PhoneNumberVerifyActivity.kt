package com.selsarix.link.module.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ActivityPhoneNumberVerifyBinding
import com.selsarix.link.R
import com.selsarix.link.module.account.viewmodel.PhoneNumberVerifyViewModel
import com.selsarix.link.module.views.CommonTitleBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 手机号验证：核对电视端账号手机号的中间四位，再以短信验证码登录该账号。
 */
@AndroidEntryPoint
class PhoneNumberVerifyActivity : Hilt_PhoneNumberVerifyActivity() {

    private val binding: ActivityPhoneNumberVerifyBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_phone_number_verify)
    }
    private val viewModel: PhoneNumberVerifyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.titleBar.setOnClickListener { pos: CommonTitleBar.ButtonSide ->
            if (pos == CommonTitleBar.ButtonSide.LEFT) finish()
        }
        viewModel.setPhoneNumber(intent.getStringExtra(KEY_PHONE_NUMBER) ?: "")
        // The page closes once the login has made a user current.
        lifecycleScope.launch {
            viewModel.phoneValidFlow.first { it }
            finish()
        }
    }

    companion object {
        const val KEY_PHONE_NUMBER = "phone_number"

        @JvmStatic
        fun launch(context: Context, phoneNumber: String?) {
            context.startActivity(
                Intent(context, PhoneNumberVerifyActivity::class.java).putExtra(KEY_PHONE_NUMBER, phoneNumber)
            )
        }
    }
}
