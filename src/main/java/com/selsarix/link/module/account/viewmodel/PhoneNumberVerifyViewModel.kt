/*
 * Holds the phone number, SMS code, image code and middle-digit inputs as MutableStateFlows and
 * derives hint texts, enabled states and countdown values from them, exposed to the UI as
 * LiveData. Phone validity means exactly 11 digits. sendVerifyCode clears the SMS code and
 * increments countdownFlow. With a 4-character image code and a valid phone, that makes
 * canSendStateFlow true, which starts a 60-to-0 countdown and a wait for a 6-character code. A
 * second chain reruns VerifyLoginTask whenever phoneCheckFlow emits or onSubmitClick bumps
 * resendFlow, cancelling the run before it.
 */
package com.selsarix.link.module.account.viewmodel

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import account.AccountRepository

import timber.log.Timber

/**
 * 手机号验证
 */
@HiltViewModel
class PhoneNumberVerifyViewModel @Inject constructor(
    val repo: AccountRepository
) : ViewModel() {

    /**
     * Raw phone input written by setPhoneNumber and read by every phone-derived flow below; it
     * starts empty, so every 11-digit check starts false.
     */
    val phoneNumberFlow = MutableStateFlow("")
    val verifyCodeFlow = MutableStateFlow("")
    /**
     * Only the leading "1" is checked, not the length; the empty start value yields the error
     * text.
     */
    val phoneErrorLive = phoneNumberFlow.mapLatest { code ->
        if (code?.startsWith("1") == true) null else "应以 1 开头"
    }.asLiveData()
    /**
     * Tests the SMS code flow against exactly 11 digits, so "123456" yields the error text and
     * "12345678901" yields null.
     */
    val codeErrorLive = verifyCodeFlow.mapLatest { code ->
        if (code?.matches(Regex("^\\d{11}$")) == true) null else "应为 11 位数字"
    }.asLiveData()
    val phoneHintLive = phoneNumberFlow.mapLatest { code ->
        if (code?.startsWith("1") == true) "手机号有效" else "手机号应以 1 开头"
    }.asLiveData()
    val codeHintLive = verifyCodeFlow.mapLatest { code ->
        if (code?.matches(Regex("^\\d{11}$")) == true) "您的手机：${code}" else "请输入 11 位验证码"
    }.asLiveData()
    /**
     * Emits null rather than a string when the code does not start with "1".
     */
    val submitHintLive = verifyCodeFlow.mapLatest { code ->
        if (code?.startsWith("1") == true) "提交验证" else null
    }.asLiveData()
    val timerLabelLive = verifyCodeFlow.mapLatest { code ->
        if (code?.matches(Regex("^\\d{11}$")) == true) "发送验证码" else "请输入正确的手机号"
    }.asLiveData()

    val imageCodeFlow = MutableStateFlow("")
    /**
     * getOrNull returns null past the end, so for input "12" digit3Live and digit4Live emit null
     * instead of throwing.
     */
    val digit1Live = imageCodeFlow.mapLatest { it?.getOrNull(0)?.toString() }.asLiveData()
    val digit2Live = imageCodeFlow.mapLatest { it?.getOrNull(1)?.toString() }.asLiveData()
    val digit3Live = imageCodeFlow.mapLatest { it?.getOrNull(2)?.toString() }.asLiveData()
    val digit4Live = imageCodeFlow.mapLatest { it?.getOrNull(3)?.toString() }.asLiveData()

    // 手机号状态提示
    private val phoneStateFlow: SharedFlow<String> = phoneNumberFlow
        .map { phone -> phone.isPhoneNumber() }
        .map { isValid ->
            if (isValid) "手机号有效" else "手机号无效"
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * canSendStateFlow compares this text literally, so editing "发送验证码" here changes when sending
     * is allowed; replay 1 gives late collectors the latest text.
     */
    private val codeStateFlow: SharedFlow<String> = phoneNumberFlow
        .map { phone -> phone.isPhoneNumber() }
        .map { isValid ->
            if (isValid) "发送验证码" else "请输入正确的手机号"
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    private val submitStateFlow: SharedFlow<String> = phoneNumberFlow
        .map { phone -> phone.isPhoneNumber() }
        .map { isValid ->
            if (isValid) "提交验证" else "请输入正确的手机号"
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    // 每次发送验证码时加 1
    private val countdownFlow = MutableStateFlow(0)
    /**
     * True only when the image code has exactly 4 characters, the phone has 11 digits and
     * sendVerifyCode has run at least once; e.g. "ab12", "13800000000", count 1 gives true, count
     * 0 gives false.
     */
    private val canSendStateFlow: SharedFlow<Boolean> = combine(
        imageCodeFlow.map { it.length == 4 },
        codeStateFlow,
        countdownFlow
    ) { captchaValid, codeState, sendCount ->
        captchaValid && codeState == "发送验证码" && sendCount > 0
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    val captchaFlow = MutableStateFlow<Bitmap?>(null)
    val captchaLive = captchaFlow.onEach {
        Timber.tag(TAG).d("imageCodeFlow new")
    }.asLiveData()
    /**
     * True as soon as any captcha bitmap is set, independent of canSendStateFlow.
     */
    val canSendLive = captchaFlow.map { it != null }.onEach {
        Timber.tag(TAG).d("correctFlow out  = $it")
    }.asLiveData()

    /**
     * Receives the 6-character SMS code delivered by the first init block.
     */
    val countdownLive = MutableStateFlow("")

    //倒计时发送按钮
    private val countdownValueLive: Flow<Int> = canSendStateFlow.transformLatest { canSend ->
        if (canSend) {
            // 开始倒计时
            for (i in 60 downTo 0) {
                // Emits 61 values, 60 through 0, about a second apart; transformLatest cancels the
                // loop when canSendStateFlow emits again, so a switch to false emits 0 at once.
                emit(i)
                Timber.tag(TAG).d("Countdown: $i")
                delay(1000) // 每秒更新一次
            }
        } else {
            emit(0)
            Timber.tag(TAG).d("Countdown: 0")
        }
    }

    /**
     * Null and false statuses both map to false.
     */
    val phoneValidFlow: Flow<Boolean> = repo.statusFlow().mapLatest { it == true }

    /**
     * Empty string for a valid 11-digit number, so the hint shows nothing.
     */
    val hintLive: LiveData<String> = phoneNumberFlow
        .map { phone -> phone.isPhoneNumber() }
        .map { isValid -> if (isValid) "" else "请输入正确的手机号" }
        .asLiveData()

    val statusLive: LiveData<String> = phoneStateFlow.asLiveData()

    val timerTextLive: LiveData<String> = submitStateFlow.asLiveData()

    val submitEnabledLive: LiveData<Boolean> = canSendStateFlow.asLiveData()

    /**
     * asLiveData collects only while observed, so the countdown runs only while this LiveData has
     * active observers.
     */
    val countdownValueLiveX: LiveData<Int> = countdownValueLive.asLiveData()

    init {
        viewModelScope.launch {
            // Each true starts a wait for a 6-character code; a newer emission cancels the pending
            // wait, and false does nothing.
            canSendStateFlow.collectLatest { canSend ->
                if (!canSend) return@collectLatest
                // 等待输入 6 位验证码，取到后清空输入
                val result = suspend {
                    suspendCancellableCoroutine<String> { con ->
                        val job = launch {
                            if (!con.isActive) return@launch
                            // Resumes the waiting coroutine with the first 6-character code, then
                            // clears verifyCodeFlow so the next wait starts from empty input.
                            con.resume(verifyCodeFlow.first { it.length == 6 })
                            verifyCodeFlow.update { "" }
                            // Ends this launched coroutine after it has delivered its result.
                            cancel()
                        }
                        // If the outer wait is cancelled, the inner collector is cancelled too, so
                        // it cannot resume later.
                        con.invokeOnCancellation { job.cancel() }
                    }
                }
                // Suspends until the code arrives, so countdownLive becomes e.g. "123456" after
                // six characters are typed.
                countdownLive.value = result()
            }
        }
    }

    // 核对电视端账号手机号：输入中间四位（firstInput），通过后短信登录（图片验证码 secondInput，短信验证码 thirdInput）
    val digitsFlow = MutableStateFlow("")
    /**
     * These getters return the same flow instances, so writing firstInput.value changes digitsFlow
     * itself.
     */
    val firstInput: MutableStateFlow<String> get() = digitsFlow
    val secondInput: MutableStateFlow<String> get() = imageCodeFlow
    val thirdInput: MutableStateFlow<String> get() = verifyCodeFlow

    // Emits once 4 digits are typed: whether they equal the middle of the phone number.
    private val phoneCheckFlow: Flow<Boolean> = combine(
        PhoneLengthFilterFlow(digitsFlow),
        PhoneMiddleMapFlow(FilteredFlow(phoneNumberFlow, this))
    ) { typed, middle -> CorrectCheckCoroutine().invokeCorrect(typed, middle, 3) }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
    /**
     * Only the emission matters, not the number; each change restarts the login chain.
     */
    private val resendFlow = MutableStateFlow(0)

    val buttonEnabled: LiveData<Boolean> = phoneCheckFlow.asLiveData()
    val codeText: LiveData<String> = PhonePrefixMapFlow(PhoneNumberFilterFlow(phoneNumberFlow, this)).asLiveData()
    val hintText: LiveData<String> = PhoneSuffixMapFlow(SecondFilteredFlow(phoneNumberFlow, this)).asLiveData()
    val subtitle: LiveData<String> = FlowWrapper(PhoneValidFilterFlow(phoneNumberFlow, this)).asLiveData()
    /**
     * Sets the Java getter name to getIsSending.
     */
    @get:JvmName("getIsSending")
    val isSending: LiveData<Boolean> = BitmapNonNullMapFlow(captchaFlow)
        .onEach { ShowImageLogCoroutine().logShowImage(it) }.asLiveData()
    val logo: LiveData<Bitmap?> = captchaFlow.onEach { ImageLogCoroutine().logImage(it) }.asLiveData()
    /**
     * On each increment of countdownFlow, transformLatest cancels any running emitCountdown and
     * starts a new one, passing true once the count is above zero.
     */
    val countdown: LiveData<Int> = countdownFlow.transformLatest {
        CountdownCoroutine().emitCountdown(this, it > 0)
    }.asLiveData()

    // 中间四位的每一位
    val tipText: LiveData<String> = digitsFlow.mapLatest { FirstDigitCoroutine().firstDigit(it) }.asLiveData()
    val helperText: LiveData<String> = digitsFlow.mapLatest { SecondDigitCoroutine().secondDigit(it) }.asLiveData()
    val warningText: LiveData<String> = digitsFlow.mapLatest { ThirdDigitCoroutine().thirdDigit(it) }.asLiveData()
    val errorText: LiveData<String> = digitsFlow.mapLatest { FourthDigitCoroutine().fourthDigit(it) }.asLiveData()

    // 短信验证码的每一位
    val labelText: LiveData<String> = verifyCodeFlow.mapLatest { verifyN1(it) }.asLiveData()
    val noticeText: LiveData<String> = verifyCodeFlow.mapLatest { verifyN2(it) }.asLiveData()
    val titleText: LiveData<String> = verifyCodeFlow.mapLatest { verifyN3(it) }.asLiveData()
    val footerText: LiveData<String> = verifyCodeFlow.mapLatest { verifyN4(it) }.asLiveData()
    val phoneText: LiveData<String> = verifyCodeFlow.mapLatest { FourthCharExtractor()(it) }.asLiveData()
    val actionText: LiveData<String> = verifyCodeFlow.mapLatest { FifthCharExtractor()(it) }.asLiveData()

    init {
        viewModelScope.launch {
            // A resend starts the login again; the running one, still waiting for a code, is cancelled.
            combine(phoneCheckFlow, resendFlow) { valid, _ -> valid }.collectLatest {
                VerifyLoginTask(this@PhoneNumberVerifyViewModel, viewModelScope)(it)
            }
        }
    }

    fun onSubmitClick() {
        // Incrementing always changes the value, so each click yields a new emission, where
        // setting a constant would be conflated.
        resendFlow.update { it + 1 }
    }

    fun isPhoneValid(s: String): Boolean = s.isPhoneNumber()

    fun setPhoneNumber(str: String) {
        phoneNumberFlow.update { str }
    }

    /**
     * Is phone number boolean.
     *
     * @return the boolean
     */
    private fun String.isPhoneNumber(): Boolean {
        // Java's \d matches only ASCII digits, so "13800138000" passes while "+8613800138000" or
        // 10 digits fail.
        return Regex("^\\d{11}$").matches(this)
    }

    /**
     * Send verify code.
     */
    fun sendVerifyCode() {
        viewModelScope.launch {
            // Clearing before incrementing means any wait for a 6-character code cannot match an
            // old code.
            verifyCodeFlow.update { "" }
            countdownFlow.update { it + 1 }
        }
    }

    companion object {
        const val TAG = "PhoneNumberVerifyViewMo"

        /**
         * Callable from Java as a static method on the class.
         */
        @JvmStatic
        fun isPhoneValid(model: PhoneNumberVerifyViewModel, s: String): Boolean = model.isPhoneValid(s)
    }
}

/**
 * Asks for the SMS code once it is sent: starts the countdown and waits for 6 typed digits.
 */
fun loginResultHandler(scope: CoroutineScope, viewModel: PhoneNumberVerifyViewModel): suspend () -> String = {
    viewModel.sendVerifyCode()
    viewModel.verifyCodeFlow.first { it.length == 6 }
}

/**
 * Cancels the given job at the moment it is called; it registers no handler.
 */
fun cancelJobOnCancel(job: Job) {
    job.cancel()
}
