/*
 * Shows a screen where the user enters a link code, with the layout bound to CodeConnectViewModel
 * through data binding. onCreate first touches the lazy binding, which sets the content view, and
 * gives the layout the view model and a lifecycle owner. It then wires the title bar and help
 * phrase, and finally copies any code from the launch intent into the view model. The static start
 * method builds that intent for callers.
 */
package com.selsarix.link.module.connect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.selsarix.link.R
import com.selsarix.link.module.views.CommonTitleBar
import com.selsarix.link.module.views.webview.SimpleWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityCodeConnectBinding

@AndroidEntryPoint
class CodeConnectActivity : Hilt_CodeConnectActivity() {

    /**
     * Built on first access, and setContentView runs only then, so nothing may read binding before
     * onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityCodeConnectBinding>(
            this,
            R.layout.activity_code_connect
        )
    }

    private val viewModel by viewModels<CodeConnectViewModel>()

    companion object {
        const val TAG = "CodeConnectActivity"
        const val KEY_LINK_CODE = "link_code"

        @JvmStatic
        fun start(context: Context, linkCode: String? = null) {
            val intent = Intent(context, CodeConnectActivity::class.java)
                .putExtra(KEY_LINK_CODE, linkCode)
            // A context that is not an Activity has no task to join, so starting from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context is Activity) {
                //ignore
            } else {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private fun onTitleBarClick(side: CommonTitleBar.ButtonSide?) {
        // Only the left button closes the screen; clicks on other sides are ignored.
        if (side == CommonTitleBar.ButtonSide.LEFT) {
            finish()
        }
    }

    private fun prefillCode() {
        // A missing extra becomes an empty string, and blank values such as spaces leave the
        // current code unchanged.
        val code = intent.getStringExtra(KEY_LINK_CODE) ?: ""
        if (!code.isBlank()) {
            viewModel.code.value = code
        }
    }

    private fun initView() {
        this.binding.titleBar.setOnClickListener(CommonTitleBar.TitleBarClickListener { side -> onTitleBarClick(side) })
        // Tapping the highlighted phrase opens a help page in the in-app web view.
        binding.clickableText.highlightPhrase("查看指引") {
            SimpleWebViewActivity.start(
                this,
                "https://help.example/cfg/policy_files_os9/link/connection_method/code.html",
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a lifecycle owner, the layout would not follow changes to the view model's
        // StateFlows.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        this.initView()
        this.prefillCode()
    }
}
