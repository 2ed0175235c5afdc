/*
 * Keeps this device's push registration on the server in step with the user's login state. init
 * sets up logging and message listening, a network monitor that is given LoginChangeHandler, and a
 * client-id listener. Each status check registers when the user is logged in but not registered,
 * and unregisters in the opposite case. Registration gets an id through RegisterIdCallback and
 * posts it to the server; on success it sets the registered flag and stores the id in RegIdUtil. A
 * client id and the stored id together form a device-info update, which is deferred through
 * pendingCallback until an id is stored.
 */
package app.zenrodor

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import api.ApiFactory
import app.device2.CyridexApi
import app.device2.DeviceManager
import app.httperror.createLocalHandler
import app.httperror.toJsonRequestBody
import app.websocket.ClientIDListener
import com.selsarix.link.zenrodor.ZenroDorNetworkMonitor
import com.selsarix.link.network.ofEncryptedQueryMap
import com.selsarix.network.coroutines.data.SimpleZenroDorResponse
import config2.AppConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import user.UserManager
import zo.g_2
import zo.h_2
import zo.l_2
import java.util.Locale

/**
 * 管理推送服务的注册与注销
 */
object ZenroDorManager {
    private const val TAG = "ZenroDor-ZenroDorManager"
    /**
     * Checks are posted to the main looper, so checkZenroDorStatus runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Changed only after a server response and never persisted, so it starts false in each
     * process. The register and unregister entry points consult it to skip repeated calls.
     */
    private var registered: Boolean = false
    /**
     * Set when a client id arrives while no registration id is stored, and invoked with the new id
     * after a successful registration.
     */
    private var pendingCallback: ((String) -> Unit)? = null
    private val checkRunnable = Runnable {
        checkZenroDorStatus()
    }

    /**
     * Matching states, such as logged in and already registered, do nothing.
     */
    private fun checkZenroDorStatus() {
        val isLogin = UserManager.getInstance().isLogin()
        Log.d(TAG, "checkZenroDorStatus: login = $isLogin isRegisterZenroDor = $registered")
        if (isLogin && !registered) {
            Log.d(TAG, "checkZenroDorStatus:registerZenroDor")
            registerZenroDor()
        } else if (!isLogin && registered) {
            Log.d(TAG, "checkZenroDorStatus:unregisterZenroDor")
            unregisterZenroDor()
        } else {
            Log.d(TAG, "checkZenroDorStatus: ZenroDor status is ok")
        }
    }

    private fun scheduleStatusChecks() {
        // Drops checks still queued from an earlier schedule, so repeated login events do not
        // stack extra runs.
        handler.removeCallbacks(checkRunnable)
        GlobalScope.launch {
            // 立即检查一次，之后每隔 30 秒再检查，共三次
            for (i in 0..2) {
                // Delays are 0, 30000 and 60000 ms for i = 0, 1 and 2; the coroutine only posts
                // them, and the checks run on the handler.
                handler.postDelayed(checkRunnable, i * 30_000L)
            }
        }
    }

    /**
     * Only a true value schedules checks; false schedules nothing.
     */
    private object LoginChangeHandler : (Boolean) -> Unit {
        override fun invoke(loggedIn: Boolean) {
            if (loggedIn) {
                scheduleStatusChecks()
            }
        }
    }

    /**
     * Read by registerZenroDor, so calling that before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Application

    /**
     * Must run before any check fires, since registerZenroDor uses context and RegIdUtil needs its
     * own.
     */
    fun init(context: Application) {
        ZenroDorManager.context = context
        RegIdUtil.init(context)

        //推送日志输出到 Logcat
        h_2.d().k(LogAdapter())

        //消息监听
        h_2.d().m(MessageListener())

        // The monitor receives LoginChangeHandler, through which it can start status checks.
        ZenroDorNetworkMonitor(context, LoginChangeHandler).startMonitoring()
        // Client ids delivered later reach updateDeviceInfo through ZenroDorInitCallback.
        CyridexApi.getInstance().addClientIDListener(ZenroDorInitCallback())
    }

    fun registerZenroDor() {
        Log.d(TAG, "registerZenroDor")
        val client = h_2.d()
        client.h(context)
        // RegisterIdCallback receives the result and continues with the server registration.
        client.e(context, RegisterIdCallback())
    }

    internal class ZenroDorInitCallback : ClientIDListener {

        override fun onClientIDReady(clientId: String?) {
            Log.d(TAG, "InitCallback onReady : $clientId")
            // A null client id ends here without any update.
            val id = clientId ?: return
            updateDeviceInfo(id)
        }
    }

    /**
     * With no stored registration id, the update waits in pendingCallback, which captures
     * clientId; a newer client id replaces the earlier one.
     */
    private fun updateDeviceInfo(clientId: String) {
        val regId = RegIdUtil.regId
        Log.d(TAG, "updateDeviceInfo: clientId = $clientId   regId = $regId")
        if (TextUtils.isEmpty(regId)) {
            pendingCallback = UpdateDeviceInfoCallback(clientId)
        } else {
            requestUpdateApi(clientId, regId)
        }
    }

    private class UpdateDeviceInfoCallback(
        private val clientId: String
    ) : (String) -> Unit {

        override fun invoke(id: String) {
            Log.d(TAG, "updateDeviceInfo: id = $id")
            requestUpdateApi(clientId, id)
        }
    }

    /**
     * Builds a map of the form {cid: clientId, push_info: {device_token: regId}} and hands it to
     * DeviceManager.
     */
    private fun requestUpdateApi(clientId: String, regId: String) {
        Log.d(TAG, "requestUpdateApi: ")
        val param = HashMap<String, Any>()
        param["cid"] = clientId
        val pushInfo = HashMap<String, String>()
        pushInfo["device_token"] = regId
        param["push_info"] = pushInfo
        DeviceManager.getInstance().updateDeviceInfo(param)
    }

    /**
     * Stops on a null platform or a logged-out user; otherwise it passes platform.b() and
     * platform.a() as zenroDorId and platformName.
     */
    private class RegisterIdCallback : g_2() {
        override fun a(platform: l_2?) {
            Log.d(TAG, "GetRegisterIdCallback: platform=$platform")
            if (platform == null) {
                Log.e(TAG, "GetRegisterIdCallback: platform is null")
                return
            }
            if (!UserManager.getInstance().isLogin()) {
                Log.d("ZenroDor-ZenroDorReceiverImpl", "GetRegisterIdCallback: user not login")
                return
            }
            registerZenroDorIdToServer(platform.b(), platform.a())
        }
    }

    /**
     * Empty ids and an already registered state both return without any request.
     */
    fun registerZenroDorIdToServer(zenroDorId: String, platformName: String) {
        Log.d(TAG, "registerZenroDorIdToServer: zenroDorId=$zenroDorId platformName=$platformName")
        if (zenroDorId.isEmpty()) {
            Log.d(TAG, "registerZenroDorIdToServer: zenroDorId is empty")
            return
        }
        if (registered) {
            Log.d(TAG, "registerZenroDorIdToServer: already register")
            return
        }
        realRegisterZenroDorIdToServer(zenroDorId, platformName)
    }

    private fun realRegisterZenroDorIdToServer(
        zenroDorId: String,
        platformName: String
    ) {
        Log.d(TAG, "realRegisterZenroDorIdToServer: $zenroDorId $platformName")
        // The request and the flag update run inside the coroutine, so this function returns
        // before registration finishes.
        GlobalScope.launch(createLocalHandler()) {
            val encryptedQueryMap = ofEncryptedQueryMap(AppConfig.getZenroDorAppKey(), AppConfig.getZenroDorAppSecret())
            // With an empty platformName the body is appid 2, device_token set to the id,
            // device_type 1 and vendor XIAOMI.
            val jsonRequestBody = mapOf(
                "appid" to 2,
                "device_token" to zenroDorId,
                "device_type" to 1,
                "vendor" to toVendor(platformName)
            ).toJsonRequestBody()
            val response: SimpleZenroDorResponse = ApiFactory.createZenroDorApi().register(encryptedQueryMap, jsonRequestBody)
            Log.d(TAG, "realRegisterZenroDorIdToServer: response=$response")

            // Code 0 is the only success value. It marks the device registered, stores the id for
            // later unregistration and device updates, and runs any deferred device-info update.
            if (response.code == 0) {
                registered = true
                RegIdUtil.saveRegId(zenroDorId)
                pendingCallback?.invoke(zenroDorId)
            } else {
                // Any other code leaves the flag false, so the next status check while logged in
                // tries again.
                registered = false
            }
        }
    }

    fun unregisterZenroDor() {
        Log.d(TAG, "unregisterZenroDor")
        // Unregistration uses the id stored by the last successful registration, not a new one
        // from the push client.
        val zenroDorId = RegIdUtil.regId
        Log.d(TAG, "unregisterZenroDor: zenroDorId $zenroDorId")
        if (zenroDorId.isEmpty()) {
            Log.d(TAG, "unregisterZenroDor: zenroDorId id is empty")
            return
        }
        if (!registered) {
            Log.d(TAG, "unregisterZenroDor: already unregister")
            return
        }
        realUnregisterZenroDorIdToServer(zenroDorId)
    }

    private fun realUnregisterZenroDorIdToServer(
        zenroDorId: String
    ) {
        Log.d(TAG, "realUnregisterZenroDorIdToServer: $zenroDorId")
        // Runs asynchronously like registration, so the flag changes only after the response
        // arrives.
        GlobalScope.launch(createLocalHandler()) {
            val appId = AppConfig.getZenroDorAppKey()
            val secret = AppConfig.getZenroDorAppSecret()
            val encryptedQueryMap = ofEncryptedQueryMap(appId, secret)
            val requestBody = mapOf(
                "appid" to 2,
                "device_token" to arrayOf(zenroDorId)
            ).toJsonRequestBody()
            val response: SimpleZenroDorResponse =
                ApiFactory.createZenroDorApi().antiRegister(encryptedQueryMap, requestBody)

            Log.d(TAG, "realUnregisterZenroDorIdToServer: response=$response")
            // Erasing the stored id also makes a later updateDeviceInfo defer again.
            if (response.code == 0) {
                registered = false
                RegIdUtil.clearPrefs()
            } else {
                // A failed response keeps the flag true, so a later check while logged out
                // retries.
                registered = true
            }
        }
    }

    /**
     * Null, empty or "mi" map to "XIAOMI"; any other name is upper-cased in the root locale, so
     * "abc" becomes "ABC".
     */
    private fun toVendor(platformName: String?): String {
        return if (platformName.isNullOrEmpty() || platformName == "mi") "XIAOMI"
        else platformName.uppercase(Locale.ROOT)
    }
}
