/*
 * Syncs the phone's account to a TV, taking one of three paths chosen by the first non-zero sync
 * type from the sync repository. Type 1 pushes the phone user to the TV and waits up to 20 seconds
 * for an EventBus TVUserInfoEvent whose openId must match. Type 2 finishes the page and opens
 * phone-number verification with the TV user's mobile. Any other type authorizes through Umeng (QQ
 * for 3, WeChat otherwise), checks the unionid against the TV user, then calls thirdPartyLogin.
 * Every run first requires agreeState to be true, and each new sync call cancels the run before
 * it.
 */
package com.selsarix.link.module.account.viewmodel

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.selsarix.link.event.TVUserInfoEvent
import com.selsarix.link.module.account.PhoneNumberVerifyActivity
import com.selsarix.link.module.login.BindMobileActivity
import com.selsarix.network.data.account.AccountLoginInfo
import com.selsarix.network.data.account.SelsarixUserInfo
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import app.common.UmengUtil
import app.delegates.ToastUtil2
import account.AccountRepository
import account.AccountSyncRepository
import cyridex.sender.DeviceSender
import device2.DeviceRepository2
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

@HiltViewModel
class AccountSyncViewModel @Inject constructor(
    private val deviceRepo: DeviceRepository2,
    private val accountRepo: AccountRepository,
    private val accountSyncRepo: AccountSyncRepository,
) : ViewModel() {

    companion object {
        const val TAG = "SyncToMobileViewModel"
    }

    /**
     * sync reads this once with first(), which returns the current value at once, so false aborts
     * with a toast instead of waiting for the user to agree.
     */
    val agreeState = MutableStateFlow(false)

    // 接收到电视端回写的TV端用户信息
    private val tvUserInfoFlow = deviceRepo.observeTvUserInfo()
    val userInfo = tvUserInfoFlow.asLiveData()

    // 当前手机账号类型
    private val syncStatusFlow = accountSyncRepo.syncType.filterNot { it == 0 }
    /**
     * Type 0 is dropped here, so the first() in sync suspends until the repository reports a
     * non-zero type.
     */
    val status = syncStatusFlow.asLiveData()

    /**
     * Holds the running sync so that a repeated call can cancel it. Cancelling also unregisters a
     * pending TV observer through invokeOnCancellation.
     */
    private var syncJob: Job? = null
    fun sync(context: Context) {
        syncJob?.cancel()
        syncJob = viewModelScope.launch {
            val agree = agreeState.first()
            Log.d(TAG, "sync: agree = $agree")
            if (!agree) {
                ToastUtil2.getInstance().showToast("请阅读同意相关协议")
                return@launch
            }

            // 1 pushes to the TV, 2 verifies the TV's phone number, and every other non-zero
            // value, such as 3, takes the third-party path.
            when (val type = syncStatusFlow.first()) {
                1 -> {
                    val userInfo = accountRepo.observeUserInfo().first()
                    // 1. 推送手机端账号信息到电视端
                    DeviceSender.pushUserInfo(userInfo)
                    ToastUtil2.getInstance().showToast("请在电视端确认登录")

                    // 2. 监听电视端回写事件，等待电视端确认登录
                    //     2.1 收到事件，
                    //         如果回写账号与注册的账号一致，通知用户
                    //         如果与注册的账号不一致，通知用户登录失败
                    //         注意这两种情况都需要注销监听事件
                    //     2.2 如果超时未收到事件，通知用户推送失败
                    val result = withTimeoutOrNull(20_000) {
                        // open_id may be null, and TvEventObserver compares with ==, so a null
                        // target matches an event whose openId is also null.
                        val targetOpenId = accountRepo.observeUserInfo().first().open_id
                        // Suspends until the observer resumes it. If the 20-second timeout fires
                        // first, the cancellation handler unregisters the observer so it cannot
                        // resume a finished continuation.
                        suspendCancellableCoroutine<Boolean> {
                            val observer = TvEventObserver(it, targetOpenId)
                            EventBus.getDefault().register(observer)
                            it.invokeOnCancellation {
                                EventBus.getDefault().unregister(observer)
                            }
                        }
                    }

                    // result is null on timeout and false when the returned openId differs, and
                    // both cases show the same failure toast.
                    if (result != true) {
                        ToastUtil2.getInstance().showToast("账号推送至电视失败")
                    } else {
                        ToastUtil2.getInstance().showToast("账号同步成功")
                        // Keeps the page open for 2 seconds so the success toast is seen before
                        // finishing.
                        delay(2000)
                        (context as Activity).finish()
                    }
                }

                2 -> {
                    // 结束当前页面，使用电视端账号的手机号启动手机号验证页面
                    // The TV user is read first: finishing destroys the page, which clears this
                    // view model and cancels a read still waiting.
                    val tvUser = tvUserInfoFlow.first()
                    (context as Activity).finish()
                    // Uses the Activity that has already been finished as the Context for starting
                    // the next page, right after finish().
                    PhoneNumberVerifyActivity.launch(context, tvUser.mobile)
                }

                else -> { // 第三方登录（微信/QQ）
                    // 1. 检查友盟SDK初始化
                    if (!UmengUtil.initialized) {
                        ToastUtil2.getInstance().showToast("正在初始化第三方登录，请稍后重试")
                        // Returns without retrying, so the user must call sync again once Umeng is
                        // ready.
                        return@launch
                    }

                    // 2. 获取电视端登录的第三方（微信/QQ）授权信息
                    val platform =
                        if (type == 3) SHARE_MEDIA.QQ else SHARE_MEDIA.WEIXIN
                    // An empty map means error, cancel, or null params from the SDK, and all three
                    // are treated as authorization failure.
                    val params = fetchThirdPartyInfo(context, platform)
                    if (params.isEmpty()) {
                        ToastUtil2.getInstance().showToast("第三方账号授权失败")
                        return@launch
                    }
                    // A missing unionid becomes "", which skips the TV lookup and fails the match
                    // below.
                    val unionId = params["unionid"] as String? ?: ""

                    // 3. 检查请求账号登录信息是否与电视端已登录的账号匹配
                    val cachedTvUser = if (unionId.isNotBlank()) {
                        // Suspends until the TV has written back its user info.
                        tvUserInfoFlow.first()
                    } else null
                    if (cachedTvUser == null || unionId != cachedTvUser.unionId) {
                        val brand = if (type == 3) "QQ" else "微信"
                        ToastUtil2.getInstance().showToast("验证失败，请用电视已绑定的${brand}授权验证")
                        return@launch
                    }

                    // 4. 验证成功，获取第三方账号信息，调用账号同步接口
                    val user = accountRepo.thirdPartyLogin(platform, params)
                    // On failure the exception message is toasted. On success nothing is toasted
                    // here, and the toast happens below.
                    user.exceptionOrNull()?.let {
                        ToastUtil2.getInstance().showToast(it.message)
                    }
                    if (user.isSuccess) {
                        val info = user.getOrThrow()
                        Log.d(TAG, "$type user: $info")
                        (context as Activity).finish()
                        // For example, a login result with a non-blank mobile ends the flow. A
                        // blank or null mobile sends the user to bind a number instead.
                        val mobile = info.mobile
                        if (!mobile.isNullOrBlank()) {
                            ToastUtil2.getInstance().showToast("账号同步成功")
                        } else {
                            // 未绑定手机号，跳转绑定手机号页面
                            val initialInfo = AccountLoginInfo().apply {
                                // Only the access token is carried over to the bind page, and all
                                // other login fields stay at their defaults.
                                this.access_token = info.access_token
                            }
                            BindMobileActivity.start(context, platform, initialInfo)
                        }
                    }
                }
            }
            // Logs only for runs that reach the end of a branch without returning early.
            Log.d(TAG, "sync: agreed = ${agreeState.value}")
        }
    }

    /**
     * Bridges one EventBus delivery into the coroutine waiting in sync. It holds the continuation
     * and the open_id expected from the TV.
     */
    class TvEventObserver(
        val cont: CancellableContinuation<Boolean>,
        val openId: String?
    ) {
        @Subscribe
        fun onEvent(tvUserInfo: TVUserInfoEvent) {
            // Resumes with true only when the TV's openId equals the pushed user's, and then the
            // observer unregisters itself.
            cont.resume(tvUserInfo.openId == openId)
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Turns Umeng's callback-based getPlatformInfo into a suspend call, and the result is never
     * null. context must be an Activity because of the cast below.
     */
    private suspend fun fetchThirdPartyInfo(
        context: Context,
        platform: SHARE_MEDIA
    ): Map<String, String> =
        suspendCancellableCoroutine {
            val umShareAPI = UMShareAPI.get(context)
            // The share config is set before the request so that fetching user info also runs
            // authorization.
            umShareAPI.setShareConfig(UMShareConfig().apply {
                this.isNeedAuthOnGetUserInfo(true)
            })
            UMShareAPI.get(context).getPlatformInfo(
                context as Activity,
                platform,
                object : UMAuthListener {
                    override fun onStart(platform: SHARE_MEDIA?) {
                        Log.d(TAG, "getThirdPlatformInfo start: ")
                    }

                    override fun onComplete(
                        platform: SHARE_MEDIA?,
                        action: Int,
                        params: MutableMap<String, String>?
                    ) {
                        Log.d(TAG, "getThirdPlatformInfo complete: params = $params")
                        // Passes the SDK's params through unchanged and maps null to an empty map,
                        // which sync reads as failure.
                        it.resume(params ?: emptyMap())
                    }

                    override fun onError(
                        platform: SHARE_MEDIA?,
                        action: Int,
                        throwable: Throwable?
                    ) {
                        Log.d(TAG, "getThirdPlatformInfo error: $throwable")
                        // Errors are reported only through the log and an empty map, and the
                        // throwable goes no further.
                        it.resume(emptyMap())
                    }

                    override fun onCancel(
                        platform: SHARE_MEDIA?,
                        action: Int
                    ) {
                        Log.d(TAG, "getThirdPlatformInfo cancel")
                        // A user cancel looks the same as an error to the caller.
                        it.resume(emptyMap())
                    }
                })
        }
}
