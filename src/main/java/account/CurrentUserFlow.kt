package account

import com.selsarix.commonlib.event.UserLoginEvent
import com.selsarix.network.data.account.SelsarixUserInfo
import user.UserManager
import q00.c_2
import q00.m_2
import zz.e0_2
import zz.g0

object CurrentUserFlow {
    class LoginEventSubscriber(private val producer: g0<SelsarixUserInfo>) {
        @m_2
        fun onEvent(userLoginEvent: UserLoginEvent) {
            // A missing user becomes an empty SelsarixUserInfo, so the producer is never sent null.
            val userInfo = UserManager.getInstance().getUserInfo()
            producer.t( userInfo?: SelsarixUserInfo())
        }
    }
    class UnregisterSubscriberAction(private val subscriber: LoginEventSubscriber) : () -> Unit {
        fun unregister() {
            c_2.f().A(subscriber)
        }

        override fun invoke() {
            unregister()
        }

    }

    // Sends the current user, then again after each login, until the producer is closed.
    suspend operator fun invoke(g : g0<SelsarixUserInfo>){
        val currentUserFlow = LoginEventSubscriber (g)

        c_2.f().v(currentUserFlow)
        val userInfo = UserManager.getInstance().getUserInfo()
        // Same empty-user fallback as in onEvent.
        val userInfo0 = userInfo ?: SelsarixUserInfo()
        g.t(userInfo0)
        // Invoking this action runs unregister, which passes the same subscriber to c_2.f().A.
        val Un = UnregisterSubscriberAction(currentUserFlow)
        e0_2.a(g ,  Un)
    }
}
