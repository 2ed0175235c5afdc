package app.ipc

import android.content.Context
import android.util.Log
import com.selsarix.link.miniprogram.service.data.UserInfo
import com.selsarix.link.module.login.LoginSmsActivity
import user.UserManager
import com.google.gson.Gson

class AccountModuleImpl(val context: Context) : AccountModuleStub() {
    override fun startLogin() {
        // When a session already exists this returns early, so a live login never reopens the SMS
        // login screen.
        if (UserManager.getInstance().isLogin) {
            Log.d(TAG, "startLogin: already login")
            return
        }
        Log.d(TAG, "startLogin:login")
        LoginSmsActivity.LAUNCHER.launch(context)
    }

    override fun isAccountReady() = UserManager.getInstance().isReady

    override fun isLogin(): Boolean {
        Log.d(TAG, "isLogin: ")
        return UserManager.getInstance().isLogin
    }

    override fun getUserInfo(): UserInfo? {
        // Null when no user info is held. The second field is always an empty string, and
        // external_info is passed on as JSON text.
        return UserManager.getInstance().selsarixUserInfo?.run {
            UserInfo(
                this.open_id, "",
                this.avatar,
                this.gender.toString(),
                this.mobile,
                this.nick_name,
                Gson().toJson(this.external_info),
            )
        }
    }

    companion object {
        val TAG = "AccountModuleImpl"
    }
}
