/*
 * Drives a login screen that signs in with a phone number and an SMS code, or through QQ or
 * WeChat. Typing 11 digits enables the send button, which calls checkMobile. If that fails for a
 * registered number, an image captcha is loaded, shown in a dialog, and the SMS is requested again
 * through verifyCode. Once the SMS field reaches six characters, login starts automatically.
 * Third-party sign-in runs through Umeng's getPlatformInfo, then thirdLogin, then
 * getThirdUserInfo, with sharePlatform and accountLoginInfo carrying state between those
 * callbacks; the screen finishes on success or on a UserLoginEvent.
 */
package com.selsarix.link.module.login

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.selsarix.commonlib.base.BaseActivity
import com.selsarix.commonlib.event.UserLoginEvent
import com.selsarix.link.R
import com.selsarix.link.module.login.view.GetSmsCaptchaButton
import com.selsarix.network.data.account.AccountLoginInfo
import com.google.gson.Gson
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import agreement.AgreementUtil
import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import app.captcha.ImageCaptchaDialogFragment
import app.common.UmengUtil
import app.common.ViewUtil
import app.common.dpToPxInt
import app.ui.binding.LoginBinding
import app.executor.BackgroundExecutor
import app.login.LoginViewModel
import app.delegates.ApplicationHolder
import app.delegates.CaptchaImageCache
import app.delegates.ToastUtil2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every request goes to LoginViewModel, which returns LiveData; the activity observes it with
 * itself as lifecycle owner, so results stop arriving once it is destroyed.
 */
class LoginSmsActivity : BaseActivity() {

    companion object {
        const val TAG = "LoginSmsActivity"

        // 图片验证码的宽高
        const val WIDTH = 152
        const val HEIGHT = 56

        @JvmStatic
        fun launch(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets launch start the screen from a Context that is not an
            // Activity, such as the application context.
            val intent = Intent(context, LoginSmsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    /**
     * Assigned in onCreate before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoginBinding

    /**
     * The viewModels delegate creates the ViewModel on first access, scoped to this activity, so
     * it survives configuration changes.
     */
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Created on the first captcha request and reused afterwards; it stays null until then, which
     * is why refreshImageCaptchaObserver uses safe calls.
     */
    private var imageCaptchaFragment: ImageCaptchaDialogFragment? = null

    /**
     * Set in umAuthListener.onComplete and read by thirdLoginObserver and
     * thirdUserInfoResultObserver, so it must be set before those results arrive.
     */
    private var sharePlatform: SHARE_MEDIA? = null
    /**
     * Stored by thirdLoginObserver on success; the bind-mobile screen is opened only when both
     * this and sharePlatform are non-null.
     */
    private var accountLoginInfo: AccountLoginInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Works together with the transition in finish(), so both the enter and the exit of this
        // screen are animated.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.fake)

        binding = LoginBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initView()

        // Registered after the views exist and unregistered in onDestroy, so the subscription
        // lasts exactly as long as the activity.
        EventBus.getDefault().register(this)
        trackPageShow()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fake, R.anim.push_bottom_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the Umeng SDK; without this, authorization results returned through
        // onActivityResult would not reach umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(userLoginEvent: UserLoginEvent) {
        // The log runs for every UserLoginEvent, but the screen closes only when isLogin is true.
        Log.d(BaseActivity.TAG, "onEvent: UserLoginEvent, login success.")
        if (userLoginEvent.isLogin) {
            finish()
        }
    }

    private fun configUmengShare() {
        val config = UMShareConfig()
        // Makes getPlatformInfo authorize before it fetches user info. Runs each time the
        // agreement box is checked.
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(this).setShareConfig(config)
    }


    private fun loadImageCaptcha() {
        // Sends the same request as refreshImageCaptcha, but captchaBitmapObserver also opens the
        // dialog, while the refresh observer only redraws a dialog that is already showing.
        viewModel.loadCaptcha(WIDTH, HEIGHT).observe(this, captchaBitmapObserver)
    }

    private fun sendSmsCode(phoneNumber: String?) {

        // Checks run in this order: agreement checked, then a phone number of exactly 11
        // characters. For example, a 10-digit entry gets the phone-number toast and sends nothing.
        if (!binding.agreementCheckBox.isChecked) {
            ToastUtil2.getInstance().showWarning("请勾选同意后再进行登录")
            return
        }
        if (phoneNumber.isNullOrEmpty() || phoneNumber.length != 11) {
            ToastUtil2.getInstance().showToast("请输入手机号码")
            return
        }

        binding.smsCodeInput.setText("") // 重新发送验证码，清空本地验证码，避免被自动提交
        binding.smsCodeInput.requestFocus()

        binding.title.setText("请输入验证码")
        binding.subtitle.setText("验证码已发送至您的手机")

        // The button is disabled while the request runs; smsCodeObserver then picks its next
        // state.
        binding.getSmsCaptchaButton.setStatus(GetSmsCaptchaButton.ButtonState.Unable)

        viewModel.checkMobile(phoneNumber).observe(this, smsCodeObserver)
    }

    /**
     * Applies the same checks as sendSmsCode plus a non-empty captcha, but calls verifyCode.
     * Results go to the same smsCodeObserver, so a failed attempt for a registered number loads a
     * fresh captcha and reopens the dialog path.
     */
    private fun sendSmsCodeWithCaptcha(phoneNumber: String?, captcha: String?) {
        if (!binding.agreementCheckBox.isChecked) {
            ToastUtil2.getInstance().showWarning("请勾选同意后再进行登录")
            return
        }
        if (phoneNumber.isNullOrEmpty() || phoneNumber.length != 11) {
            ToastUtil2.getInstance().showToast("请输入手机号码")
            return
        }
        if (captcha.isNullOrEmpty()) {
            ToastUtil2.getInstance().showToast("请输入图片验证码")
            return
        }

        binding.smsCodeInput.setText("") // 重新发送验证码，清空本地验证码，避免被自动提交
        binding.smsCodeInput.requestFocus()

        binding.title.setText("请输入验证码")
        binding.subtitle.setText("验证码已发送至您的手机")

        binding.getSmsCaptchaButton.setStatus(GetSmsCaptchaButton.ButtonState.Unable)

        viewModel.verifyCode(phoneNumber, captcha).observe(this, smsCodeObserver)
    }

    /**
     * A null view does nothing; the keyboard is hidden through the view's window token.
     */
    fun hideKeyboard(context: Context, view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private fun refreshImageCaptcha() {
        viewModel.loadCaptcha(WIDTH, HEIGHT).observe(this, refreshImageCaptchaObserver)
    }

    private fun showImageCaptchaDialog() {
        if (imageCaptchaFragment == null) {
            imageCaptchaFragment = ImageCaptchaDialogFragment()
        }
        // The listener is replaced on every call. onCaptchaEntered reads the phone field when the
        // captcha is submitted, not when the dialog opens.
        imageCaptchaFragment!!.setListener(object : ImageCaptchaDialogFragment.EmptyCaptchaListener() {

            override fun onCaptchaEntered(imgCaptcha: String) {
                val phoneNumber = binding.phoneNumberInput.text.toString()
                sendSmsCodeWithCaptcha(phoneNumber, imgCaptcha)
            }

            override fun onRefreshRequested() {
                refreshImageCaptcha()
            }

        })

        // Only the listener is swapped if the dialog is already added, so repeated captcha
        // requests never add the same fragment twice.
        if (imageCaptchaFragment!!.isAdded) return
        // showNow adds the fragment synchronously, so isAdded is already true for the next call.
        imageCaptchaFragment!!.showNow(
            supportFragmentManager, ImageCaptchaDialogFragment.TAG
        )
    }

    /**
     * Unlike the send methods, this does not check the agreement box; it is called from the SMS
     * field watcher.
     */
    private fun loginWithSmsCode(phoneNumber: String?, smsCode: String?) {

        if (phoneNumber.isNullOrEmpty() || phoneNumber.length != 11) {
            ToastUtil2.getInstance().showToast("请输入手机号码")
            return
        }

        if (smsCode.isNullOrEmpty()) {
            ToastUtil2.getInstance().showToast("请输入短信验证码")
            return
        }

        viewModel.login(phoneNumber, smsCode).observe(this, smsLoginObserver)

    }

    private fun loginWithQq() {

        if (!binding.agreementCheckBox.isChecked) {
            ToastUtil2.getInstance().showWarning("请勾选同意后再进行登录")
            return
        }

        // Order of checks: agreement, then the background SDK init, then whether the QQ app is
        // installed.
        if (!UmengUtil.initialized) {
            ToastUtil2.getInstance().showWarning("正在初始化第三方登录，请稍后重试")
            return
        }
        val platform = SHARE_MEDIA.QQ
        if (!UMShareAPI.get(this).isInstall(this, platform)) {
            ToastUtil2.getInstance().showWarning("未安装QQ")
            return
        }
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener)
    }

    private fun loginWithWeixin() {

        if (!binding.agreementCheckBox.isChecked) {
            ToastUtil2.getInstance().showWarning("请勾选同意后再进行登录")
            return
        }

        // Same order of checks as loginWithQq, applied to WeChat.
        if (!UmengUtil.initialized) {
            ToastUtil2.getInstance().showWarning("正在初始化第三方登录，请稍后重试")
            return
        }
        val platform = SHARE_MEDIA.WEIXIN
        if (!UMShareAPI.get(this).isInstall(this, platform)) {
            ToastUtil2.getInstance().showWarning("未安装微信")
            return
        }
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener)
    }

    /**
     * A null platform is reported as phone-number login, and fail_reason is added only when
     * non-empty. For example, (false, "", null) records a failure with the phone login type and no
     * fail_reason.
     */
    private fun trackLoginResult(success: Boolean, failReason: String?, platform: SHARE_MEDIA? = null) {
        val params = ParamsBuilder.create()
        params.put("result", if (success) "成功" else "失败")
        if (!TextUtils.isEmpty(failReason)) {
            params.put("fail_reason", failReason)
        }
        when (platform) {
            SHARE_MEDIA.WEIXIN -> {
                params.put("login_type", "微信")
            }
            SHARE_MEDIA.QQ -> {
                params.put("login_type", "QQ")
            }
            else -> {
                params.put("login_type", "手机号码")
            }
        }
        AnalyticsHub.track("LoginResult", params.params)
    }

    private fun trackPageShow() {
        AnalyticsHub.track("LoginPageShow", null)
    }

    private fun initView() {

        binding.phoneNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button is enabled only at exactly 11 characters; for example, 12 characters
                // disables it again.
                binding.getSmsCaptchaButton.setStatus(
                    if (s?.length == 11) {
                        GetSmsCaptchaButton.ButtonState.Enable
                    } else {
                        GetSmsCaptchaButton.ButtonState.Unable
                    }
                )
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding.smsCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on any change that leaves exactly six characters, such as typing the sixth
                // digit or pasting a code; clearing the field to empty never triggers it.
                if (s?.length == 6) {
                    val phoneNumber = binding.phoneNumberInput.text?.toString()
                    val smsCode = binding.smsCodeInput.text?.toString()
                    loginWithSmsCode(phoneNumber, smsCode)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Starts disabled until the phone watcher sees 11 characters.
        binding.getSmsCaptchaButton.setStatus(GetSmsCaptchaButton.ButtonState.Unable)
        binding.getSmsCaptchaButton.setOnClickListener {
            sendSmsCode(binding.phoneNumberInput.text?.toString())
        }

        // Enlarges the checkbox's tap area by 10dp, converted to pixels, on each side.
        ViewUtil.expandTouchAreaEvenly(binding.agreementCheckBox, dpToPxInt(10))
        binding.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            Log.d(TAG, "cbAgreement isChecked: $isChecked")
            // Every check runs init and configUmengShare again; unchecking does nothing here.
            if (isChecked) {
                // The third-party SDK is initialised only after the agreement box is checked, on a
                // background thread. The QQ and WeChat handlers check UmengUtil.initialized and
                // ask the user to retry until then.
                BackgroundExecutor.execute{
                    UmengUtil.init(ApplicationHolder.getApplication())
                }
                configUmengShare()
            }
        }

        binding.agreementTip.text = AgreementUtil.buildAgreementText(this)
        // LinkMovementMethod makes the clickable spans in the agreement text respond to taps; the
        // transparent highlight hides the tap highlight.
        binding.agreementTip.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementTip.highlightColor = binding.agreementTip.resources.getColor(R.color.transparent)

        binding.qqLoginIcon.setOnClickListener {
            loginWithQq()
        }
        binding.wxLoginIcon.setOnClickListener {
            loginWithWeixin()
        }

    }


    // region Observers

    private val smsCodeObserver = Observer<LoginViewModel.VerifyResult> {
        // On success the button moves to its countdown state. A failure for a registered number
        // keeps it disabled and loads an image captcha; any other failure still starts the
        // countdown.
        if (it.success) {
            ToastUtil2.getInstance().showToast("验证码已发送")
            binding.getSmsCaptchaButton.setStatus(GetSmsCaptchaButton.ButtonState.UnableUntilTickFinish)
        } else {
            Log.d(TAG, "Get sms captcha error...")
            if (it.registered) { // 获取图片验证码
                binding.getSmsCaptchaButton.setStatus(GetSmsCaptchaButton.ButtonState.Unable)
                loadImageCaptcha()
            } else {
                binding.getSmsCaptchaButton.setStatus(GetSmsCaptchaButton.ButtonState.UnableUntilTickFinish)
            }
        }
    }

    private val smsLoginObserver = Observer<LoginViewModel.LoginResult> {
        // A successful login hides the keyboard and closes the screen.
        if (it.success) {
            Log.d(TAG, "smsLoginObserver onChanged: login success!")
            ToastUtil2.getInstance().showToast("登录成功")
            hideKeyboard(this@LoginSmsActivity, binding.smsCodeInput)
            finish()
        } else {
            // 被删除过，显示恢复账号的页面
            if (it.cancelled) {
                // A cancelled account opens RecoverAccountActivity. The input is cleared below
                // either way, so typing six digits again retries.
                val accountLoginInfo: AccountLoginInfo = it.info
                RecoverAccountActivity.start(this@LoginSmsActivity, accountLoginInfo)
            }
            binding.smsCodeInput.setText("") // 清空本地验证码，避免被自动提交
            Log.e(TAG, "onChanged: login failed!${it.message}")
        }
        // Runs after finish() on success too, since finish does not stop this lambda; SMS results
        // always pass no platform.
        trackLoginResult(it.success, it.message)
    }

    private val refreshImageCaptchaObserver = Observer<Bitmap> {
        Log.d(TAG, "refreshImageCaptchaObserver onChanged ")
        // The bitmap is cached whether or not the dialog is showing; the dialog is asked to redraw
        // only while it is resumed.
        if (it != null) {
            CaptchaImageCache.getInstance().setBitmap(it)
            if (imageCaptchaFragment?.isResumed == true) {
                imageCaptchaFragment?.refreshCaptchaImage()
            }
        }
    }


    private val captchaBitmapObserver = Observer<Bitmap> {
        // The bitmap is stored in CaptchaImageCache before the dialog is shown. A null result still
        // opens the dialog, without replacing the stored image.
        if (it != null) {
            CaptchaImageCache.getInstance().setBitmap(it)
        }
        showImageCaptchaDialog()
    }

    // Third Login

    private var umAuthListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            Log.d(TAG, "onStart: ")
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>?) {
            Log.d(TAG, "onComplete: $action ${data?.keys}")
            // The platform is recorded before registration, because later observers read it. Null
            // or empty data does nothing and shows no message.
            sharePlatform = platform
            if (data != null && data.isNotEmpty()) {
                registerThirdParty(platform, data)
            }
        }

        // Errors and cancellations are only logged; the user sees no message.
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            Log.d(TAG, "onError: $t")
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            Log.d(TAG, "onCancel: $action")
        }
    }

    private fun registerThirdParty(platform: SHARE_MEDIA, openInfo: Map<String, String>) {
        // Any platform other than WEIXIN is labelled QQ.
        val name = if (platform == SHARE_MEDIA.WEIXIN) {
            "微信"
        } else {
            "QQ"
        }
        ToastUtil2.getInstance().showWarning("获取" + name + "信息成功，注册中...")

        viewModel.thirdLogin(platform, openInfo).observe(this, thirdLoginObserver)
    }

    private val thirdLoginObserver = Observer<LoginViewModel.ThirdLoginResult> {
        Log.d(TAG, "onChanged: success=${it.success}, isDeletedUsed=${it.cancelled}")
        if (it.success) {
            accountLoginInfo = it.info
            // Passes the returned access_token as the openId argument. The !! depends on
            // onComplete having set sharePlatform earlier in this flow.
            thirdPartyLogin(sharePlatform!!, it.info.access_token)
        } else {
            // 被删除过，显示恢复账号的页面
            if (it.cancelled) {
                // A cancelled account opens the recovery screen; any other failure shows a retry
                // warning.
                RecoverAccountActivity.start(this@LoginSmsActivity, it.info)
            } else {
                ToastUtil2.getInstance().showWarning("登录失败，请重试！")
            }
        }
    }

    private fun thirdPartyLogin(platform: SHARE_MEDIA, openId: String) {
        viewModel.getThirdUserInfo(platform, openId).observe(this, thirdUserInfoResultObserver)
    }
    private val thirdUserInfoResultObserver = Observer<LoginViewModel.ThirdUserResult> {
        // Gson serializes the whole result into the log.
        Log.d(TAG, "thirdUserInfoResultObserver onChanged:" + Gson().toJson(it))
        if (it.success) {
            Log.d(TAG, "thirdUserInfoResultObserver onChanged: login success!")
            ToastUtil2.getInstance().showToast("登录成功")
            finish()
            trackLoginResult(true, it.message, sharePlatform)
        } else {
            // When either value is missing, the failure is only logged and the user stays on this
            // screen.
            if (sharePlatform == null || accountLoginInfo == null) {
                Log.d(TAG, "bind mobile error because: platform = $sharePlatform accoutLoginInfo = $accountLoginInfo")
            } else {
                BindMobileActivity.start(this@LoginSmsActivity, sharePlatform!!, accountLoginInfo!!)
            }
        }
    }
    // endregion

}
