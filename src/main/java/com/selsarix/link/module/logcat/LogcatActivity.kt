/*
 * Shows where logs are stored and provides buttons that start, stop and zip log capture through
 * LogcatHelper and LogcatFileManager. The state field mirrors the capture state that LogcatHelper
 * reports to its callback. The start button reads that field so it does not start a second
 * capture. initView must run after the binding is set as the content view, because it reads views
 * both through findViewById and through the binding.
 */
package com.selsarix.link.module.logcat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import app.ui.binding.LogcatBinding
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.R
import pb.LogConfig2
import pb.LogcatFileManager
import pb.LogcatHelper
import kotlin.jvm.JvmStatic

class LogcatActivity : BaseActivity() {
    private lateinit var binding: LogcatBinding
    private val tag = "Logcat"
    /**
     * Only the LogcatHelper callback changes this value, so it stays STOP until the first report
     * arrives. Until then, every start click calls startLogcat.
     */
    private var state = LogConfig2.STOP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LogcatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    fun initView() {
        val logPath = findViewById<TextView>(R.id.logcat_path_tv)
        logPath.text = "日志存储位置：${LogcatFileManager.logDir}"
        val logState = findViewById<TextView>(R.id.logcat_state_tv)
        logState.text = "点击开始获取日志"

        this.binding.startLogcat.setOnClickListener {
            if (state == LogConfig2.STOP) {
                LogcatHelper.startLogcat()
            } else {
                Log.e(tag, "logcat is running")
            }
        }
        this.binding.stopLogcat.setOnClickListener {
            LogcatHelper.stopLogcat()
        }

        this.binding.zipLog.setOnClickListener {
            LogcatFileManager.zipLogs()
        }

        // Values other than STOP and START are still stored in state, but they leave the subtitle
        // text as it was.
        LogcatHelper.setCallback {
            if (it == LogConfig2.STOP) {
                this.binding.subTitle.text = "点击开始获取日志"
            } else if (it == LogConfig2.START) {
                this.binding.subTitle.text = "正在获取日志"
            }
            state = it
            Log.d(tag, "logcat state is: ${it}")
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LogcatActivity::class.java)
            context.startActivity(intent)
        }
    }
}
