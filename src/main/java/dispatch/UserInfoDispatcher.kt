package dispatch

import org.greenrobot.eventbus.EventBus
import profile.UserProfile

/** Hands a freshly fetched video-call user profile to whoever subscribes to it on the default EventBus. */
object UserInfoDispatcher {
    @JvmStatic
    fun dispatch(userProfile: UserProfile?) {
        if (userProfile != null) EventBus.getDefault().post(userProfile)
    }
}
