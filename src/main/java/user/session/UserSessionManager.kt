package user.session

import app.account.AccountService
import app.common.AppInitializer
import app.delegates.ApplicationHolder
import app.zenrodor.ZenroDorManager
import app.support.ServiceLocator
import com.selsarix.commonlib.event.UserLoginEvent
import com.selsarix.network.data.account.SelsarixUserInfo
import org.greenrobot.eventbus.EventBus

object UserSessionManager {
    /**
     * 保存登录信息并通知登录成功
     */
    fun saveLoginState(selsarixUserInfo: SelsarixUserInfo, access_token: String) {
        selsarixUserInfo.access_token = access_token
        ServiceLocator.getInstance(AccountService::class.java).saveUserInfo(selsarixUserInfo)
        ServiceLocator.getInstance(AccountService::class.java).clearFriendToken(access_token)

        ZenroDorManager.registerZenroDor()

        val application = ApplicationHolder.getContext()
        AppInitializer.initAsync(application)
        EventBus.getDefault().post(UserLoginEvent(true))
    }
}
