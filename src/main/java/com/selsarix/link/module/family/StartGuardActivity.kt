/*
 * Drives the start-guarding flow. It reads an optional GuardConfig from the launching intent. The
 * start button opens the QR scanner when no config was passed, or asks the view model to reset
 * when one was. A scan result arriving over EventBus becomes a QR info request, and the returned
 * info opens password setup; a later PasswordEvent only shows a toast. The button is disabled on
 * click and re-enabled when the QR info arrives, when the request reports a message, or right
 * after a reset.
 */
package com.selsarix.link.module.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.module.family.password.PasswordSetActivity
import com.selsarix.link.module.scan.ScanActivity
import app.video.GuardConfig
import app.video.GuardQRInfo
import app.video.PasswordEvent
import app.ui.binding.StartGuardBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.qrcode.ScanResult2
import app.delegates.ToastUtil2
import app.family.vm.StartGuardViewModel

class StartGuardActivity : BaseActivity() {
    private lateinit var binding: StartGuardBinding

    private val viewModel: StartGuardViewModel by viewModels()
    /**
     * Null means there is no existing setup, so the start button goes to scanning. Non-null means
     * the user is reconfiguring.
     */
    private var guardConfig: GuardConfig? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StartGuardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readConfigExtra()
        initView()

        // Registered after the views exist, because the subscribers show toasts and touch the
        // start button.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so the bus stops delivering events to this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    private val qrInfoObserver = Observer<GuardQRInfo> { guardQRInfo -> onGuardQrInfo(guardQRInfo) }

    private fun onGuardQrInfo(guardQRInfo: GuardQRInfo) {
        Log.d(TAG, "guardQRInfoObserver: ${guardQRInfo.save()}")
        // 跳转到密码设置
        Log.d(TAG, "设置密码")
        PasswordSetActivity.start(this)
        // Re-enables the button that onStartGuardClick disabled.
        binding.startGuardBtn.isEnabled = true
    }

    private fun onStartGuardClick(view: View) {
        Log.d(TAG, "开启看护")
        binding!!.startGuardBtn.isEnabled = false
        // 跳转到《扫屏幕二维码》
        if (guardConfig == null) {
            ScanActivity.launch(this)
        } else {
            // 代表重新配置
            viewModel.reset()
            binding.startGuardBtn.isEnabled = true
        }
    }

    private fun readConfigExtra() {
        if (intent == null) {
            return
        }
        try {
            // If the extra is missing, casting null to the non-null GuardConfig throws. The catch
            // then leaves guardConfig null, which sends the user to scanning.
            guardConfig = intent.getSerializableExtra(EXTRA_CONFIG) as GuardConfig
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * MAIN delivery lets the handler show toasts and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanEvent(result: ScanResult2) {
        showToast("扫码成功，准备开启")
        requestQrCodeInfo(result.url)
    }

    private fun requestQrCodeInfo(url: String) {
        // The lambda receives a message string from the view model and shows it as a toast. It
        // also re-enables the start button so the user can retry.
        viewModel.getQRCodeInfoByUrl(url) {
            Log.d(TAG, "getQRCodeInfoByUrl: $it")
            showToast(it)
            binding!!.startGuardBtn.isEnabled = true
        }.observe(this, qrInfoObserver)
    }


    private fun initView() {
        binding!!.startGuardBtn.setOnClickListener { view -> onStartGuardClick(view) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPasswordEvent(event: PasswordEvent) {
        showToast("密码设置成功，准备开启")
    }

    private fun showToast(msg: String) {
        ToastUtil2.getInstance().show(msg)
    }

    companion object {
        const val EXTRA_CONFIG: String = "config"

        @JvmStatic
        fun start(context: Context, config: GuardConfig?) {
            val intent = Intent(context, StartGuardActivity::class.java)
            // A null config is still put as an extra, and readConfigExtra reads it back as no
            // config.
            intent.putExtra(EXTRA_CONFIG, config)
            context.startActivity(intent)
        }
    }
}
