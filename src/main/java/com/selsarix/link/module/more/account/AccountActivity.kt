package com.selsarix.link.module.more.account

import android.os.Bundle
import app.common.AccountManager
import app.ui.binding.UserInfoBinding
import com.bumptech.glide.Glide
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import user.UserManager

/** The logged-in user's account: avatar, nickname and phone number, and logging out. */
class AccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = UserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val user = UserManager.getInstance().userInfo
        binding.userNicknameText.text = user?.nick_name ?: ""
        binding.userPhoneText.text = user?.mobile ?: ""
        Glide.with(this).load(user?.avatar).error(R.drawable.icon_default_avatar).into(binding.mineHeadImg)
        binding.backImg.setOnClickListener { finish() }
        binding.logoutText.setOnClickListener {
            AccountManager.logout()
            finish()
        }
    }
}
