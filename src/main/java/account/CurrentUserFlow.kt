package account

import com.selsarix.commonlib.event.UserLoginEvent
import com.selsarix.network.data.account.SelsarixUserInfo
import user.UserManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object CurrentUserFlow {
    class LoginEventSubscriber(private val producer: ProducerScope<SelsarixUserInfo>) {
        @Subscribe
        fun onEvent(userLoginEvent: UserLoginEvent) {
            // A missing user becomes an empty SelsarixUserInfo, so the producer is never sent null.
            val userInfo = UserManager.getInstance().getUserInfo()
            producer.trySend( userInfo?: SelsarixUserInfo())
        }
    }
    class UnregisterSubscriberAction(private val subscriber: LoginEventSubscriber) : () -> Unit {
        fun unregister() {
            EventBus.getDefault().unregister(subscriber)
        }

        override fun invoke() {
            unregister()
        }

    }

    // Sends the current user, then again after each login, until the producer is closed.
    suspend operator fun invoke(g : ProducerScope<SelsarixUserInfo>){
        val currentUserFlow = LoginEventSubscriber (g)

        EventBus.getDefault().register(currentUserFlow)
        val userInfo = UserManager.getInstance().getUserInfo()
        // Same empty-user fallback as in onEvent.
        val userInfo0 = userInfo ?: SelsarixUserInfo()
        g.trySend(userInfo0)
        // Invoking this action runs unregister, which passes the same subscriber to EventBus unregister.
        val Un = UnregisterSubscriberAction(currentUserFlow)
        g.awaitClose(Un)
    }
}
