/*
 * Keeps the Tuya account and its default home in step with an app openId, turning the
 * callback-based Tuya and Umeng push SDK calls into suspend functions. loginIpc compares the
 * openId with the logged-in username and, when they differ, logs out before logging in. Each login
 * then finds or creates the home named DEFAULT_HOME_NAME and stores it in HomeManager. If
 * PushHelper holds a device token, that token is set as a push alias and registered with Tuya.
 * Logout runs in reverse: clear HomeManager, delete the alias, then log out. Each nested callback
 * class resumes its continuation once, so an SDK error becomes an exception thrown from the
 * suspend call.
 */
package app.camera.ipc

import android.app.Application
import android.content.Context
import app.config2.PushHelper
import app.permission.Logger
import app.permission.md5Short
import com.tuya.smart.android.user.api.ILoginCallback
import com.tuya.smart.android.user.api.ILogoutCallback
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.wrapper.api.TuyaWrapper
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushAliasCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@DelicateCoroutinesApi
object IpcLoginManager {
    const val TAG = "IpcLoginManager"

    const val DEFAULT_HOME_NAME = "myhome"

    /**
     * Acts only when Tuya reports a logged-in user but HomeManager has no home, and undoes that
     * state with an asynchronous logout, so this method returns before the logout finishes. A user
     * who is not logged in, or who is logged in with a home, is left unchanged.
     */
    fun checkLoginState(application: Application) {
        val loginTuya = TuyaHomeSdk.getUserInstance().isLogin
        val hasHome = HomeManager.getHome() != null
        Logger.debug(TAG, "Check ipc login state:login $loginTuya ,has home bean $hasHome ${HomeManager.getHome()?.homeId}")
        if (loginTuya) {
            //已登录，但没有home，退出登录
            if (!hasHome) {
                logoutIpcAsync(application)
            }
        }
    }

    private fun loginIpcAsync(context: Context, openId: String) {
        GlobalScope.launch {
            loginIpc(context, openId)
        }
    }

    /**
     * Runs on GlobalScope and catches any Exception from the logout chain, so a failing SDK
     * callback is only logged and never reaches the caller.
     */
    fun logoutIpcAsync(context: Context) {
        GlobalScope.launch {
            try {
                logoutIpc(context)
            } catch (e: Exception) {
                Logger.error(TAG, "Logout ipc failed: ${e.message}")
            }
        }
    }

    /**
     * Suspends until the whole login chain ends. Exceptions resumed by the callbacks are not
     * caught here and reach the caller. openId is matched to the Tuya username by exact string
     * equality, so calling twice with the same openId does no SDK work the second time.
     */
    suspend fun loginIpc(context: Context, openId: String) {
        if (!TuyaHomeSdk.getUserInstance().isLogin) {
            Logger.debug(TAG, "Ipc not login, do login:$openId")
            doRealLoginIpc(context, openId)
        } else {
            val userName = TuyaHomeSdk.getUserInstance().user?.username
            Logger.debug(TAG, "Ipc already login $userName")
            if (openId != userName) {
                Logger.debug(TAG, "Already login but not $openId,Logout and reLogin")
                //需要先退出当前账号
                doRealLogoutIpc(context)
                // Runs only after the logout chain has resumed, so the old home and alias are gone
                // before the new account's are set.
                doRealLoginIpc(context, openId)
            } else {
                Logger.debug(TAG, "Already login $openId, do nothing")
            }
        }
    }

    /**
     * 仅供IPC内部调用
     */
    private suspend fun logoutIpc(context: Context) {
        if (TuyaHomeSdk.getUserInstance().isLogin) {
            Logger.debug(TAG, "Ipc not logout, do logout")
            doRealLogoutIpc(context)
        } else {
            Logger.debug(TAG, "Ipc already logout, do nothing")
        }
    }

    /**
     * pushToken defaults to PushHelper.deviceToken, read at call time. When it is null, push setup
     * is skipped and only login and home selection run.
     */
    private suspend fun doRealLoginIpc(context: Context, openId: String, pushToken: String? = PushHelper.deviceToken) {
        //Login
        val loginResult = loginTuya(openId, md5Short(openId))
        Logger.debug(TAG, "Login ipc result:${loginResult?.uid}")
        //home
        val defaultHome = queryDefaultHome(DEFAULT_HOME_NAME) ?: createDefaultHome(DEFAULT_HOME_NAME)
        Logger.debug(TAG, "Default home id:${defaultHome?.homeId}")
        TuyaHomeSdk.newHomeInstance(defaultHome!!.homeId)
        // HomeManager holds the selected home, and checkLoginState later tests that value for
        // null.
        HomeManager.setHome(defaultHome)

        if (pushToken != null) {
            val setAliasResult = setPushAlias(context, pushToken)
            Logger.debug(TAG, "Set push Alia result:$setAliasResult")
            // Tuya device registration is tried only after the alias was set. A false alias result
            // skips registration without an error, while a failed registration throws.
            if (setAliasResult) {
                val registerResult = registerPushDevice(pushToken)
                Logger.debug(TAG, "Register tuya push device result:$registerResult")
            }
        }
    }

    /**
     * Home state is cleared first, so even if alias deletion or logout throws afterwards,
     * HomeManager no longer holds the old home.
     */
    private suspend fun doRealLogoutIpc(context: Context, pushToken: String? = PushHelper.deviceToken) {
        HomeManager.clear()

        if (pushToken != null) {
            val deleteAliasResult = deletePushAlias(context, pushToken)
            Logger.debug(TAG, "Delete push alia result:$deleteAliasResult")
        }

        val logoutResult = logoutTuya(context)
        Logger.debug(TAG, "Logout tuya result:$logoutResult")
    }

    /**
     * The alias type is the fixed string TUYA_SMART here and in deletePushAlias, so deletion
     * targets the alias set by this call.
     */
    private suspend fun setPushAlias(context: Context, pushAlias: String) = suspendCoroutine<Boolean> {
        PushAgent.getInstance(context).setAlias(pushAlias, "TUYA_SMART",
            SetAliasCallback(pushAlias, it)
        )
    }

    private suspend fun deletePushAlias(context: Context, pushAlias: String) = suspendCoroutine<Boolean> {
        PushAgent.getInstance(context).deleteAlias(pushAlias, "TUYA_SMART",
            DeleteAliasCallback(pushAlias, it)
        )
    }


    /**
     * PushToken = alias
     */
    private suspend fun registerPushDevice(pushAlias: String) = suspendCoroutine<Boolean> {
        // The push token itself is passed as the alias, the same value given to setPushAlias.
        TuyaHomeSdk.getPushInstance().registerDevice(pushAlias, "umeng", RegisterDeviceCallback(pushAlias, it))
    }

    private suspend fun loginTuya(openId: String, password: String) = suspendCoroutine<User?> {
        Logger.debug(TAG, "Login tuya $openId")
        // The password comes from md5Short(openId) in doRealLoginIpc, so the same openId always
        // sends the same password.
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid(
            "86",
            openId,
            password,
            SelneRixCallback(it)
        )
    }

    private suspend fun logoutTuya(context: Context) = suspendCoroutine<Boolean> {
        TuyaHomeSdk.getUserInstance().logout(
            TuyaLogoutCallback(context, it)
        )
    }

    private suspend fun queryDefaultHome(defaultHomeName: String) = suspendCoroutine<HomeBean?> {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(
            HomeListCallback(defaultHomeName, it)
        )
    }

    private suspend fun createDefaultHome(defaultHomeName: String) = suspendCoroutine<HomeBean?> {
        TuyaHomeSdk.getHomeManagerInstance().createHome(
            defaultHomeName,
            120.52,
            30.40,
            "北京",
            arrayListOf(),
            CreateHomeCallback(it)
        )
    }

    /**
     * Both outcomes resume normally with a Boolean, so alias failures never throw. The Tuya
     * callbacks below resume with an exception instead.
     */
    class SetAliasCallback(private val aliasId: String, private val continuation: Continuation<Boolean>) : UPushAliasCallback {

        override fun onMessage(success: Boolean, message: String?) {
            if (success) {
                Logger.debug(TAG, "Set push alias $aliasId success:$message")
                continuation.resume(true)
            } else {
                Logger.error(TAG, "Set push alias $aliasId failed:$message")
                continuation.resume(false)
            }
        }
    }

    class DeleteAliasCallback(private val aliasId: String, private val continuation: Continuation<Boolean>) : UPushAliasCallback {
        override fun onMessage(success: Boolean, message: String?) {
            if (success) {
                Logger.debug(TAG, "Delete alias $aliasId success:$message")
                continuation.resume(true)
            } else {
                Logger.error(TAG, "Delete alias $aliasId failed:$message")
                continuation.resume(false)
            }
        }

    }

    /**
     * A failure resumes with an exception whose message is code followed directly by error. For
     * example, code 1001 and error busy give 1001busy.
     */
    class RegisterDeviceCallback(private val aliasId: String, private val continuation: Continuation<Boolean>) : IResultCallback {
        override fun onError(code: String, error: String) {
            Logger.error(TAG, "Register device aliasId $aliasId filed: $code $error")
            continuation.resumeWithException(Exception(code + error))
        }

        override fun onSuccess() {
            Logger.debug(TAG, "Register device aliasId $aliasId success")
            continuation.resume(true)
        }

    }

    /**
     * Any exception from TuyaWrapper.onLogin is discarded, so the continuation is still resumed
     * with the user. Without that resume, doRealLoginIpc would stay suspended.
     */
    class SelneRixCallback(private val continuation: Continuation<User?>) : ILoginCallback {
        override fun onSuccess(user: User?) {
            try {
                TuyaWrapper.onLogin()
            } catch (e: Exception) {
            }
            continuation.resume(user)
        }

        override fun onError(code: String?, error: String?) {
            Logger.error(TAG, "Login tuya failed: $code $error")
            // code and error are nullable, so a null code appears as the text null in the message.
            // For example, null and timeout give nulltimeout.
            continuation.resumeWithException(Exception(code + error))
        }

    }

    /**
     * Follows the same pattern as SelneRixCallback: the wrapper hook runs before resume(true), and
     * its exceptions are ignored.
     */
    class TuyaLogoutCallback(private val context: Context, private val continuation: Continuation<Boolean>) : ILogoutCallback {
        override fun onSuccess() {
            try {
                TuyaWrapper.onLogout(context)
            } catch (e: Exception) {
            }
            continuation.resume(true)
        }

        override fun onError(code: String?, error: String?) {
            Logger.error(TAG, "Logout tuya failed: $code $error")
            continuation.resumeWithException(Exception(code + error))
        }
    }

    class HomeListCallback(private val defaultHomeName: String, private val continuation: Continuation<HomeBean?>) : ITuyaGetHomeListCallback {
        override fun onSuccess(homeList: MutableList<HomeBean>?) {
            // With homes named office and myhome and a default name of myhome, the second bean is
            // returned. With no match, firstOrNull yields null.
            val defaultHome = if (homeList.isNullOrEmpty()) null else homeList.firstOrNull { defaultHomeName == it.name }
            continuation.resume(defaultHome)
        }

        override fun onError(code: String?, error: String?) {
            Logger.error(TAG, "Query home list failed: $code $error")
            continuation.resumeWithException(Exception(code + error))
        }
    }

    class CreateHomeCallback(private val continuation: Continuation<HomeBean?>) : ITuyaHomeResultCallback {
        override fun onSuccess(bean: HomeBean?) {
            // A successful callback with a null bean becomes an exception, so a normal return from
            // createDefaultHome always carries a bean.
            if (bean != null) {
                continuation.resume(bean)
            } else {
                continuation.resumeWithException(Exception("Default home is null"))
            }
        }

        override fun onError(code: String?, error: String?) {
            Logger.error(TAG, "Create default home failed: $code $error")
            continuation.resumeWithException(Exception(code + error))
        }
    }


}
