package com.selsarix.link.module.login

import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.captcha.ImageCaptchaDialogFragment
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.link.module.login.view.GetSmsCaptchaButton
import com.selsarix.network.data.account.AccountLoginInfo
import com.umeng.socialize.bean.SHARE_MEDIA
import app.ui.binding.ActivityBindMobileBinding
import json.JsonParser
import app.delegates.CaptchaImageCache
import app.delegates.ToastUtil2
import app.login.LoginViewModel

/**
 * Lets a user who signed in through a social platform attach a mobile number: an SMS code is
 * requested (with an image captcha step when the view model demands one), then the number is bound
 * and a third-party login runs with the returned token.
 */
class BindMobileActivity : BaseActivity() {
    companion object {
        /**
         * Tag for every Log.d call in this activity.
         */
        const val LOG_TAG = "BindingMobileActivityV2"
        const val EXTRA_SHARE_MEDIA = "share_media"
        const val EXTRA_INFO = "info"

        /**
         * Width and height handed to viewModel.loadCaptcha for both the first image captcha load
         * and each refresh.
         */
        const val CAPTCHA_WIDTH = 152
        const val CAPTCHA_HEIGHT = 56

        @JvmStatic
        fun start(context: Context, platform: SHARE_MEDIA, accountLoginInfo: AccountLoginInfo) {
            val intent = Intent(context, BindMobileActivity::class.java)
                .putExtra(EXTRA_SHARE_MEDIA, platform)
                .putExtra(EXTRA_INFO, accountLoginInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityBindMobileBinding

    private val viewModel: LoginViewModel by viewModels()

    private var imageCaptchaDialog: ImageCaptchaDialogFragment? = null

    /**
     * On success, starts the button countdown. On failure, a result with registered set asks for
     * an image captcha instead, while any other failure still puts the button into its countdown
     * state.
     */
    private val smsCaptchaObserver: Observer<LoginViewModel.VerifyResult> =
        Observer<LoginViewModel.VerifyResult> { result ->
            if (result.success) {
                // Get sms captcha ok
                ToastUtil2.instance().showHint("验证码已发送")

                // start CountTimer
                val binding = binding
                binding.btGetSmsCaptcha
                    .setStatus(GetSmsCaptchaButton.ButtonState.UnableUntilTickFinish)
            } else {
                Log.d(LOG_TAG, "Get sms captcha error...")

                if (result.registered) {
                    // Show image captcha dialog...
                    requestImageCaptcha()
                } else {
                    binding.btGetSmsCaptcha
                        .setStatus(GetSmsCaptchaButton.ButtonState.UnableUntilTickFinish)
                }
            }
        }
    /**
     * Caches the bitmap only when it is non-null, but opens the dialog either way, so a failed
     * load still shows the dialog with whatever the cache already holds.
     */
    private val imageCaptchaObserver: Observer<Bitmap?> = Observer<Bitmap?> { bitmap: Bitmap? ->
        bitmap?.let { CaptchaImageCache.getInstance().setBitmap(it) }
        showImageCaptchaDialog()
    }

    /**
     * Unlike the initial load, a null bitmap here is ignored entirely and the dialog is left
     * untouched.
     */
    private val refreshImageCaptchaObserver: Observer<Bitmap?> =
        Observer<Bitmap?> { bitmap: Bitmap? ->
            Log.d(LOG_TAG, "refreshImageCaptchaObserver onChanged ")
            if (bitmap != null) {
                CaptchaImageCache.getInstance().setBitmap(bitmap)
                val dialog = imageCaptchaDialog
                // The new image is always cached, but the dialog is redrawn only while resumed; a
                // paused dialog picks the bitmap up from the cache later.
                if (dialog != null && dialog.isResumed) {
                    dialog.refreshCaptchaImage()
                }
            }
        }

    private lateinit var accountLoginInfo: AccountLoginInfo
    private lateinit var platform: SHARE_MEDIA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindMobileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        parseIntentExtras()
        initView()
    }

    /**
     * Both extras must be present and of the right type; a missing extra makes the non-null cast
     * throw, which shows a failure toast and finishes the activity.
     */
    fun parseIntentExtras() {
        try {
            val intent = this.intent
            accountLoginInfo = intent.getSerializableExtra(EXTRA_INFO) as AccountLoginInfo
            platform = intent.getSerializableExtra(EXTRA_SHARE_MEDIA) as SHARE_MEDIA
            ToastUtil2.instance().showMessage("注册成功，请绑定手机号！")
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil2.instance().showMessage("登录失败，请重试！")
            finish()
        }
    }

    private fun initView() {
        // Listen to mobile number onChanged events
        binding.etPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val mobile = s.toString()
                // Exactly 11 characters enables both the SMS button and the bind button; for
                // example, 10 or 12 characters disables both.
                val enable = mobile.length == 11

                binding.btGetSmsCaptcha
                    .setStatus(
                        if (enable) GetSmsCaptchaButton.ButtonState.Enable else GetSmsCaptchaButton.ButtonState.Unable
                    )

                binding.tvBind.setEnabled(enable)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val smsCaptchaButton = binding.btGetSmsCaptcha
        // Starts disabled because the phone field is empty when the screen opens.
        smsCaptchaButton.setStatus(GetSmsCaptchaButton.ButtonState.Unable)
        smsCaptchaButton.setOnClickListener { v -> onGetSmsCaptchaClick(v) }

        binding.tvBind.setOnClickListener { v -> onSubmitClick(v) }
    }

    fun onGetSmsCaptchaClick(v: View?) {
        val phoneNumber = binding.etPhoneNum.text?.toString()
        requestSmsCaptcha(phoneNumber)
    }

    fun onSubmitClick(v: View?) {
        val mobile = binding.etPhoneNum.text.toString()
        val smsCaptcha = binding.etSmsCapture.text.toString()
        bindMobile(mobile, smsCaptcha)
    }

    private fun showImageCaptchaDialog() {
        // Creates the dialog on first use and keeps it in imageCaptchaDialog, so later captcha
        // requests reuse the same fragment.
        val dlg = imageCaptchaDialog ?: ImageCaptchaDialogFragment()
            .also { imageCaptchaDialog = it }

        // The listener is replaced on every show, so the callbacks always read the current phone
        // field text.
        dlg.setListener(object : ImageCaptchaDialogFragment.EmptyCaptchaListener() {
            override fun onCaptchaEntered(imgCaptcha: String) {
                val phone = binding.etPhoneNum.text.toString()
                requestSmsCaptchaWithImage(phone, imgCaptcha)
            }

            override fun onRefreshRequested() {
                refreshImageCaptcha()
            }
        })

        // The dialog instance is reused across requests, so it is shown only when not already
        // added. This avoids adding the same fragment twice.
        if (!dlg.isAdded) {
            dlg.showNow(supportFragmentManager, ImageCaptchaDialogFragment.TAG)
        }
    }

    fun requestSmsCaptcha(mobile: String?) {
        // The same 11-character check as the text watcher guards against clicks made before the
        // watcher has updated the button. Any other length only shows a hint.
        if (mobile != null && mobile.length == 11) {
            // Clears any old code and focuses its field, and disables the button until
            // smsCaptchaObserver decides between countdown and image captcha.
            binding.etSmsCapture.setText("")
            binding.etSmsCapture.requestFocus()
            binding.btGetSmsCaptcha.setStatus(GetSmsCaptchaButton.ButtonState.Unable)
            viewModel.checkMobile(mobile).observe(this, smsCaptchaObserver)
        } else {
            ToastUtil2.instance().showHint("请输入手机号码")
        }
    }

    fun requestImageCaptcha() {
        // The result goes to imageCaptchaObserver, which opens the dialog; refreshImageCaptcha
        // uses the same request but only updates an open dialog.
        viewModel.loadCaptcha(CAPTCHA_WIDTH, CAPTCHA_HEIGHT)
            .observe(this, imageCaptchaObserver)
    }

    fun refreshImageCaptcha() {
        viewModel.loadCaptcha(CAPTCHA_WIDTH, CAPTCHA_HEIGHT)
            .observe(this, refreshImageCaptchaObserver)
    }

    fun requestSmsCaptchaWithImage(mobile: String?, imgCaptcha: String?) {
        if (mobile != null && mobile.length == 11) {
            // An empty image captcha stops here with a hint, leaving the SMS button state as it
            // was.
            if (imgCaptcha.isNullOrEmpty()) {
                ToastUtil2.instance().showHint("请输入图片验证码")
                return
            }
            binding.etSmsCapture.setText("")
            binding.etSmsCapture.requestFocus()
            binding.btGetSmsCaptcha.setStatus(GetSmsCaptchaButton.ButtonState.Unable)
            // Reuses smsCaptchaObserver, so a failed image check with registered set loads and
            // shows a fresh image captcha again.
            viewModel.verifyCode(mobile, imgCaptcha).observe(this, smsCaptchaObserver)
        } else {
            ToastUtil2.instance().showHint("请输入手机号码")
        }
    }

    fun bindMobile(mobile: String?, smsCaptcha: String?) {
        if (mobile != null && mobile.length == 11) {
            if (smsCaptcha.isNullOrEmpty()) {
                ToastUtil2.instance().showHint("请输入图片验证码")
            } else {
                // Sends the platform and the access token from the intent extras together with the
                // phone and SMS code.
                viewModel.bindPhone(
                    platform,
                    mobile,
                    smsCaptcha,
                    accountLoginInfo.access_token
                ).observe(this, bindResultObserver)
            }
        } else {
            ToastUtil2.instance().showHint("请输入手机号码")
        }
    }

    /**
     * The lambda runs only after bindMobile subscribes it, by which point every property it reads
     * has been initialized.
     */
    private val bindResultObserver: Observer<LoginViewModel.BindResult> =
        Observer<LoginViewModel.BindResult> { result ->
            if (result.success) {
                // Bind ok, do third-party login...
                val info = result.info

                // A success without a non-empty access token in result.info is still treated as a
                // failure and only shows a toast.
                if (info != null && !TextUtils.isEmpty(info.access_token)) {
                    ToastUtil2.instance().showMessage("绑定手机成功, 正在登录")
                    // Logs in with the token returned by the bind call, not the one from the
                    // intent extras.
                    loginWithThirdParty(platform, info.access_token)
                } else {
                    ToastUtil2.instance().showMessage("绑定手机失败，请重试")
                }
            } else {
                // Bind failed, print error message...
                ToastUtil2.instance().showMessage(result.message)
                reportLoginResult(false, result.message, platform)
                // Only result code 10006 closes the screen; every other bind failure keeps it open
                // so the user can try again.
                if (result.code == 10006) {
                    finish()
                }
            }
        }

    fun loginWithThirdParty(platform: SHARE_MEDIA, accessToken: String) {
        viewModel.getThirdUserInfo(platform, accessToken).observe(
            this,
            thirdUserInfoResultObserver
        )
    }

    /**
     * Sends one LoginResult analytics event. fail_reason is added only when non-empty.
     */
    fun reportLoginResult(
        success: Boolean,
        failReason: String?,
        platform: SHARE_MEDIA? = null
    ) {
        val params = ParamsBuilder.create()
        params.put("result", if (success) "成功" else "失败")
        if (!TextUtils.isEmpty(failReason)) {
            params.put("fail_reason", failReason)
        }
        // Maps WEIXIN and QQ to their own labels; any other platform, including the null default,
        // is reported as phone-number login.
        val loginType: String = when (platform) {
            SHARE_MEDIA.WEIXIN -> "微信"
            SHARE_MEDIA.QQ -> "QQ"
            else -> "手机号码"
        }
        params.put("login_type", loginType)
        AnalyticsHub.track("LoginResult", params.getParams())
    }

    /**
     * Logs the whole result serialized to JSON before acting on it.
     */
    private val thirdUserInfoResultObserver: Observer<LoginViewModel.ThirdUserResult> =
        Observer<LoginViewModel.ThirdUserResult> { result ->
            Log.d(
                LOG_TAG,
                "thirdUserInfoResultObserver onChanged:" + JsonParser().toJson(result)
            )

            if (result.success) {
                Log.d(LOG_TAG, "thirdUserInfoResultObserver onChanged: login success!")
                ToastUtil2.instance().showHint("登录成功")
                // finish() does not end the lambda, so the analytics report below still runs after
                // a successful login.
                finish()
            } else {
                Log.d(LOG_TAG, "onChanged: thirdUserInfoResult: failed")
            }
            // Reports both outcomes, passing result.message as the failure reason, which is
            // omitted from the event when empty.
            reportLoginResult(result.success, result.message, platform)
        }
}
