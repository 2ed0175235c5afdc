/*
 * Hosts the account sync screen, binding AccountSyncViewModel into a data-binding layout and
 * closing when the title bar's left button is pressed. The binding is created lazily, so the
 * content view is set during onCreate, when binding is first touched. Activity results are
 * forwarded to UMShareAPI as well as the superclass.
 */
package com.selsarix.link.module.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.selsarix.link.R
import com.selsarix.link.module.account.viewmodel.AccountSyncViewModel
import com.selsarix.link.module.views.CommonTitleBar
import com.umeng.socialize.UMShareAPI
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityAccountSyncBinding

@AndroidEntryPoint
class AccountSyncActivity : Hilt_AccountSyncActivity() {

    /**
     * Lazy: setContentView runs on the first access, which is the lifecycleOwner assignment in
     * onCreate, after super.onCreate.
     */
    private val binding: ActivityAccountSyncBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_account_sync)
    }
    private val viewModel: AccountSyncViewModel by viewModels()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also handed to UMShareAPI, so it can deliver results of activities it
        // launched from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a lifecycle owner, bound observable values in the layout update only while this
        // activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.titleBar.setOnClickListener { pos: CommonTitleBar.ButtonSide -> handleTitleBarClick(pos) }

        binding.clickableText.highlightPhrase("账号同步助手服务协议") { }
    }

    private fun handleTitleBarClick(pos: CommonTitleBar.ButtonSide) {
        when (pos) {
            // Only the left button acts: it closes the screen, and other sides are ignored.
            CommonTitleBar.ButtonSide.LEFT -> finish()
            else -> {}
        }
    }

    companion object {
        const val SYNC_TYPE_KEY = "sync_type"

        @JvmStatic
        fun start(context: Context) {
            // Launches with no extras.
            Intent(context, AccountSyncActivity::class.java)
                .let { context.startActivity(it) }
        }

    }
}
