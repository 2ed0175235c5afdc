package user.session

import app.account.AccountService
import app.analytics.AnalyticsHub
import app.common.AccountManager
import app.common.AppInitializer
import app.common.PrivacyManager
import app.delegates.ApplicationHolder
import app.zenrodor.ZenroDorManager
import app.session.AccountProvider
import app.session.SessionManager
import app.support.ServiceLocator
import com.selsarix.commonlib.event.UserLoginEvent
import com.selsarix.network.data.account.SelsarixUserInfo
import org.greenrobot.eventbus.EventBus
import user.UserManager

object UserSessionManager {
    /**
     * 保存登录信息并通知登录成功
     */
    fun saveLoginState(selsarixUserInfo: SelsarixUserInfo, access_token: String) {
        selsarixUserInfo.access_token = access_token
        ServiceLocator.getInstance(AccountService::class.java).saveUserInfo(selsarixUserInfo)
        ServiceLocator.getInstance(AccountService::class.java).clearFriendToken(access_token)

        ZenroDorManager.registerZenroDor()
        // Sensors, once started (with consent), tags the events with the new user from now on.
        if (PrivacyManager.isAgreed()) AnalyticsHub.loginSensors()

        val application = ApplicationHolder.getContext()
        AppInitializer.initAsync(application)
        EventBus.getDefault().post(UserLoginEvent(true))
    }

    /**
     * Hands this app's signed-in account to the video-call module (SessionManager puts it in
     * ProviderRegistry, where the contact pages and the call login read it); a session ended by
     * the contact server logs the app out to the login page.
     */
    @JvmStatic
    fun registerVideoCallSession() {
        val session = SessionManager.getInstance()
        session.setUserInfo(object : AccountProvider {
            override fun isLogin() = UserManager.getInstance().isLogin
            override fun getPhone(): String? = UserManager.getInstance().userInfo?.mobile
            override fun getNickname(): String? = UserManager.getInstance().userInfo?.nick_name
            override fun getAvatarUrl(): String? = UserManager.getInstance().userInfo?.avatar
            override fun getUserId(): String? = UserManager.getInstance().userInfo?.open_id
            override fun getToken(): String? = UserManager.getInstance().accessToken
        })
        session.setDeviceProvider { UserManager.getInstance().accessToken }
        session.setEventReporter { event, map -> AnalyticsHub.track(event, map) }
        session.setRemoteLoginListener { AccountManager.logoutAndOpenLogin() }
    }
}
