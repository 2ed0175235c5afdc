/*
 * Screen for recovering an account. It is launched with an AccountLoginInfo extra, and tapping the
 * recover button sends that info's open_id to an AccountRecoverViewModel scoped to this activity,
 * then observes the result. On success it shows a fixed toast and closes; on failure it shows the
 * result's message and stays open so the user can try again. The title bar and the confirm button
 * only close the screen.
 */
package com.selsarix.link.module.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import app.ui.binding.RecoverAccountBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.module.views.CommonTitleBar
import com.selsarix.network.data.account.AccountLoginInfo
import app.login.AccountRecoverResult
import app.login.AccountRecoverViewModel
import app.delegates.ToastUtil2

class RecoverAccountActivity : BaseActivity() {
    private lateinit var binding: RecoverAccountBinding

    /**
     * Created the first time value is read and kept in this activity's ViewModelStore, so the same
     * view model survives configuration changes such as rotation.
     */
    private val viewModelLazy = ViewModelLazy(
        AccountRecoverViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras })
    /**
     * One observer instance is reused for every recovery request, so each request's result goes
     * through handleRecoverResult.
     */
    private val resultObserver = Observer<AccountRecoverResult> { handleRecoverResult(it) }

    private fun handleRecoverResult(recoverResult: AccountRecoverResult) {
        if (recoverResult.isSuccess()) {
            ToastUtil2.getInstance().show("恢复账号成功")
            finish()
        } else {
            ToastUtil2.getInstance().show(recoverResult.getMessage())
        }
    }

    fun recoverAccount() {
        // Requires launch through start: the cast to a non-null AccountLoginInfo throws if the
        // extra is missing or null.
        val accountLoginInfo = intent.getSerializableExtra(EXTRA_ACCOUNT_LOGIN_INFO) as AccountLoginInfo
        // Each tap starts a new request and observes its LiveData tied to this activity's
        // lifecycle, so results arrive only while the screen is started and the observer is
        // removed on destroy.
        getAccountRecoverViewModel().recover(accountLoginInfo.open_id)
            .observe(this, resultObserver)
    }

    fun initView() {
        binding.titleBar.setOnClickListener(CommonTitleBar.TitleBarClickListener { side ->
            onTitleBarBackClick(
                side
            )
        })
        binding.confirmButton.setOnClickListener(View.OnClickListener { v ->
            onCloseClick(
                v
            )
        })
        binding.recoverAccountButton.setOnClickListener(View.OnClickListener { v ->
            onRecoverClick(
                v
            )
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before initView because initView reads its views; reversing the
        // order would touch the lateinit binding before it is set.
        binding = RecoverAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onRecoverClick(view: View) {
        recoverAccount()
    }


    private fun onTitleBarBackClick(side: CommonTitleBar.ButtonSide) {
        finish()
    }

    fun getAccountRecoverViewModel() = viewModelLazy.value

    companion object {
        const val EXTRA_ACCOUNT_LOGIN_INFO = "account_login_info"

        @JvmStatic
        fun start(context: Context, accountLoginInfo: AccountLoginInfo) {
            val intent = Intent(context, RecoverAccountActivity::class.java)
                .putExtra(EXTRA_ACCOUNT_LOGIN_INFO, accountLoginInfo)
            context.startActivity(intent)
        }
    }
}
