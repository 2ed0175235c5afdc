package account

import com.selsarix.network.data.account.SelsarixUserInfo
import app.request.RequestCallback
import xz.q_2
import kotlin.coroutines.resume

class UserInfoCallback(private val continuation: q_2<SelsarixUserInfo>) :
    RequestCallback<SelsarixUserInfo>(20121) {
    override fun onSuccess(t: SelsarixUserInfo) {
        // A user whose open_id is null or blank counts as a failure and throws instead of
        // resuming.
        if (!t.open_id.isNullOrBlank()) {
                continuation.resume(t)
        } else throw Exception("获取账号信息失败")
    }

    override fun onError(ex: Throwable) {
        throw ex
    }
}
