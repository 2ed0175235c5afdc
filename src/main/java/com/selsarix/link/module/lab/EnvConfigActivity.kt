/*
 * Shows a lab screen of debug entries, and each tap starts its own activity with this screen as
 * the context: the server switch button, the mini program row and the logcat row. onCreate must
 * inflate the binding and set it as the content view before initView runs, because initView reads
 * the views from the binding. start() opens this screen from any Context.
 */
package com.selsarix.link.module.lab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.ui.binding.EnvConfigBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.miniprogram.MpDebugActivity
import com.selsarix.link.module.logcat.LogcatActivity
import kotlin.jvm.JvmStatic

class EnvConfigActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws, since the property is lateinit.
     */
    lateinit var binding: EnvConfigBinding

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val i = Intent(context, EnvConfigActivity::class.java)
            context.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EnvConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        val isProduction = TextUtils.equals("GuanWang", "MiniProgram")
        // When the flag is true, the server switch and logcat entries are hidden, but their click
        // listeners below are still attached.
        if (isProduction) {
            binding.serverConfigButton.visibility = View.GONE
            binding.logcatLayout.visibility = View.GONE
        }

        binding.serverConfigButton.setOnClickListener {
            SmartServerConfigActivity.start(this)
        }

        binding.miniProgramLayout.setOnClickListener {
            MpDebugActivity.start(this)
        }

        binding.logcatLayout.setOnClickListener {
            LogcatActivity.start(this)
        }
    }

}
