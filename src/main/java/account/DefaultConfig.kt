package account

import android.graphics.Bitmap
import app.account.AccountService
import app.error.ApiException
import app.network.ApiClient
import app.network.RxSchedulers
import app.support.RequestParamsBuilder
import app.support.ServiceLocator
import com.selsarix.network.data.account.AccountLoginInfo
import com.selsarix.link.module.account.viewmodel.tokenCheck
import com.selsarix.network.data.account.SelsarixUserInfo
import com.umeng.socialize.bean.SHARE_MEDIA
import config2.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import user.session.UserSessionManager
import javax.inject.Inject

/**
 * The app-wide AccountRepository: the current user from UserManager (again after each login
 * event), and the SMS and third-party logins through AccountService and the account server.
 */
class DefaultConfig @Inject constructor() : AccountRepository {

    private val service: AccountService
        get() = ServiceLocator.getInstance(AccountService::class.java)

    override fun observeUserInfo(): Flow<SelsarixUserInfo> =
        callbackFlow<SelsarixUserInfo> { CurrentUserFlow(this) }.onEach { CurrentAccountLogger(it) }

    override fun statusFlow(): Flow<Boolean?> = observeUserInfo().map { tokenCheck(it) }

    override suspend fun smsLogin(
        phone: String,
        inputVerifyCode: suspend () -> String,
        inputImageVerifyCode: suspend (Bitmap) -> String,
        onMessage: suspend (String) -> Unit
    ): Result<SelsarixUserInfo?> {
        var sent = suspendCancellableCoroutine<Result<Unit>> {
            service.checkAccountBound(phone).enqueue(BooleanCallback(it))
        }
        // The server asks for an image captcha first (20223): the SMS code is sent with the typed one.
        if ((sent.exceptionOrNull() as? ApiException)?.code == NEED_IMAGE_CAPTCHA) {
            val bitmap = suspendCancellableCoroutine<Bitmap> {
                service.fetchQrCode(CAPTCHA_WIDTH, CAPTCHA_HEIGHT).enqueue(BitmapSuccessCallback(it))
            }
            val imageCode = inputImageVerifyCode(bitmap)
            sent = suspendCancellableCoroutine { service.isRegistered(phone, imageCode).enqueue(BooleanCallback(it)) }
        }
        sent.exceptionOrNull()?.let { return fail(it, onMessage) }

        val code = inputVerifyCode()
        val login = suspendCancellableCoroutine<Result<AccountLoginInfo?>> {
            service.loginWithPassword(phone, code).enqueue(LoginInfoCallback(it))
        }
        val info = login.getOrElse { return fail(it, onMessage) }
            ?: return fail(Exception("登录失败"), onMessage)
        if (info.is_cancel) return fail(Exception("账号已注销"), onMessage)
        val user = runCatching {
            suspendCancellableCoroutine<SelsarixUserInfo> { service.fetchUserInfo(info.access_token).enqueue(UserInfoCallback(it)) }
        }.getOrElse { return fail(it, onMessage) }
        UserSessionManager.saveLoginState(user, info.access_token)
        return Result.success(user)
    }

    private suspend fun <T> fail(e: Throwable, onMessage: suspend (String) -> Unit): Result<T> {
        onMessage(e.message ?: e.toString())
        return Result.failure(e)
    }

    /**
     * Logs in with the platform's authorisation (Umeng's data map). The session is saved only for a
     * user with a mobile; a user without one is returned for binding a mobile.
     */
    override suspend fun thirdPartyLogin(media: SHARE_MEDIA, params: Map<String, String>): Result<SelsarixUserInfo> {
        val weixin = media == SHARE_MEDIA.WEIXIN
        val form = mutableMapOf<String, Any?>(
            "loginType" to if (weixin) "weixin" else "qq",
            "appId" to if (weixin) "YOUR_WECHAT_APP_ID" else "YOUR_QQ_APP_ID",
            "clientId" to AppConfig.getClientId(),
            "openId" to params["openid"],
            "unionId" to params["unionid"],
            "accessToken" to params["accessToken"],
            "nikeName" to params["name"],
            "iconUrl" to params["iconurl"]
        )
        val api = ApiClient.getInstance().apiService
        val login = suspendCancellableCoroutine<Result<AccountLoginInfo?>> {
            api.loginThirdParty(RequestParamsBuilder.buildQuery(), form)
                .compose(RxSchedulers.unwrapResponse(0)).subscribe(LoginInfoObserver(it))
        }
        val info = login.getOrElse { return Result.failure(it) } ?: return Result.failure(Exception("登录失败"))
        if (info.is_cancel) return Result.failure(Exception("账号已注销"))
        val userParams = mutableMapOf<String, Any?>(
            "loginType" to form["loginType"], "appId" to form["appId"], "access_token" to info.access_token
        )
        val user = suspendCancellableCoroutine<Result<SelsarixUserInfo?>> {
            api.getUserInfoApp(RequestParamsBuilder.buildQuery(), userParams)
                .compose(RxSchedulers.applySchedulers()).subscribe(UserInfoObserver(it))
        }.getOrElse { return Result.failure(it) } ?: return Result.failure(Exception("用户信息解析出错"))
        user.access_token = info.access_token
        if (!user.mobile.isNullOrBlank()) UserSessionManager.saveLoginState(user, info.access_token)
        return Result.success(user)
    }

    companion object {
        const val NEED_IMAGE_CAPTCHA = 20223
        const val CAPTCHA_WIDTH = 152
        const val CAPTCHA_HEIGHT = 56
    }
}
