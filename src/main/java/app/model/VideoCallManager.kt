/*
 * Drives video-call setup and sign-in. init builds the message, room and friend-message layers in
 * the main process and registers activity lifecycle callbacks; login then fetches an RTM token and
 * signs the cached user into RoomManager and MessageManager. The token result passes through
 * MonitoredTokenCallback, which registers the network monitor on failure so ReLoginAction can
 * rerun login. It then reaches RtmTokenCallback, which parks an AgoraLoginListener in the shared
 * rtmListener until RtmManager reports the init result. loggingIn, read as isLoggedIn, is shared
 * by these callbacks and by logout, and remote-login and token-renewal events from MessageManager
 * lead to logout and token refresh.
 */
package app.model

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.Analytics
import app.core.AppContext
import app.friendmsg.FriendMessageHandle
import app.session.RemoteLoginListener
import app.session.SessionManager
import app.userinfo.ProviderRegistry
import app.userinfo.UserInfoCenter
import app.util.MainThreadExecutor
import app.delegates.ProcessUtils as ProcessUtil
import app.util.ToastUtil2
import app.videocall.call.CallComingManager
import app.videocall.call.MemberConverter
import app.videocall.rtm.RtmManager
import com.wellaren.videocall.data.ContactsDeviceInfo
import com.wellaren.videocall.data.ContactsResp
import com.wellaren.videocall.manager.VideoCallNetworkMonitor
import com.selsarix.videocall.message.BaseMessage
import com.selsarix.videocall.message.BaseRenewTokenAction
import com.selsarix.videocall.message.ILocalInfoCreater
import com.selsarix.videocall.message.IMessageStatusListener
import com.selsarix.videocall.message.LocalInfo
import com.selsarix.videocall.message.MessageManager
import com.selsarix.videocall.message.friend.FriendOptMsg
import com.selsarix.videocall.roomcontrol.member.Member
import data.remote.ContactApi
import network.ServiceFactory
import api.ApiCall
import roomcontrol.MemberTimeoutListener
import request.Callback2
import profile.UserProfile
import listener.InitCallback
import videocall.room.RoomManager
import videocall.rtc.RtcEngineProxy
import videocall.util.DeviceUtils
import java.util.concurrent.atomic.AtomicBoolean

object VideoCallManager {

    private const val TAG = "VideoCallManager"

    /**
     * Only AgoraLoginListener.success sets this to true; a failed token fetch, a failed RTM login
     * or a successful logout sync sets it back to false.
     */
    private val loggingIn = AtomicBoolean(false)

    /**
     * The same instance goes to addInitListener in loginAgora and to removeInitListener in
     * logoutAgora.
     */
    private val rtmListener = ForwardingRtmListener()

    /**
     * Registered with the Application on each init call; see VideoCallLifecycleCallbacks for when
     * it opens the incoming-call page.
     */
    private val lifecycleCallbacks = VideoCallLifecycleCallbacks()

    /**
     * Registered after a token fetch fails and unregistered after one succeeds (see
     * MonitoredTokenCallback), with ReLoginAction as its action.
     */
    private val networkMonitor = VideoCallNetworkMonitor(ReLoginAction)

    // Invoked by the network monitor to retry login
    private object ReLoginAction : (() -> Unit) {

        // Calls login with no callback, so the outcome of a retry shows only in loggingIn.
        override fun invoke() {
            login()
        }
    }

    /**
     * Holds at most one pending InitCallback and hands it a single RTM init result, then drops it,
     * so a later result does not reach a login that has already finished.
     */
    private class ForwardingRtmListener internal constructor() : InitCallback {

        private var listener: InitCallback? = null

        override fun success() {
            Log.d(TAG, "RtmInitListener: Rtm init success")
            listener?.let {
                it.success()
                listener = null
            }
        }

        override fun fail(reason: String?, errorCode: String?, status: Int) {
            Log.d(TAG, "RtmInitListener: Rtm init failed")
            listener?.let {
                it.fail(reason, errorCode, status)
                listener = null
            }
            // token 过期
            if (TextUtils.equals(errorCode, "LOGIN_ERR_TOKEN_EXPIRED") && status == 6) {
                // This runs even when no listener is pending: login restarts the whole flow and
                // fetches a new RTM token. Other failures are only forwarded.
                Log.d(TAG, "fail: token超时，重新登录")
                login()
            }

        }

        /**
         * Passing null, as onLoginTimeout and the null-profile path do, drops the pending callback
         * without notifying it; a new value replaces any earlier one unnotified.
         */
        internal fun setListener(listener: InitCallback?) {
            this.listener = listener
        }
    }

    /**
     * 初始化视频通话
     */
    fun init() {
        Log.d(TAG, "init")
        val context: Context = AppContext.getContext()
        // The Agora layers are set up only in the main process, but the lifecycle callbacks are
        // registered in any process whose applicationContext is an Application.
        if (ProcessUtil.isMainProcess(context)) {
            initAgora(context)
        }
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }
    }

    private fun initAgora(context: Context) {
        Log.d(TAG, "initAgora")
        initMessageManager(context)
        initRoomControl(context)
        initFriendMessageHandle(context)
    }


    /**
     * Returns before the token arrives, and the caller later hears onStart and then a result, each
     * sent through MainThreadExecutor. Outside the main process it returns at once and the
     * callback is never called. A null or empty access token gives onFailed with
     * AccessTokenNullException.
     */
    @JvmOverloads
    fun login(callback: LoginCallback? = null) {
        Log.d(TAG, "login")
        val context: Context = AppContext.getContext()
        if (!ProcessUtil.isMainProcess(context)) {
            Log.w(TAG, "login: not main process")
            return
        }
        MainThreadExecutor.getInstance().execute(object : Runnable {
            override fun run() {
                notifyStart(callback)
            }
        })
        val userInfoProvider = ProviderRegistry.getInstance().getUserInfoProvider()
        val accessToken: String? = userInfoProvider.getToken()
        if (accessToken == null || accessToken.length == 0) {
            Log.w(TAG, "login: accessToken is null")
            MainThreadExecutor.getInstance().execute(object : Runnable {

                override fun run() {
                    notifyFail(callback)
                }
            })
            return
        }
        Log.d(TAG, "login:getRtmToken")
        val userProfile: UserProfile? = UserInfoCenter.getInstance().getUserInfo()
        val rtmTokenCallback: RtmTokenCallback = RtmTokenCallback(callback)
        // The real callback is wrapped so the network monitor is toggled before RtmTokenCallback
        // goes on to loginAgora or reports failure.
        VideoCallRtmTokenGetter.getRtmToken(
            accessToken,
            userProfile,
            MonitoredTokenCallback(context, rtmTokenCallback)
        )
    }


    /**
     * Enqueues syncContact only when an access token exists and does not wait for it; Agora
     * sign-out and clearing user info happen right away, while loggingIn is cleared later and only
     * if the sync succeeds.
     */
    fun logout() {
        Log.d(TAG, "logout")
        val accessToken: String? =
            ProviderRegistry.getInstance().getUserInfoProvider().getToken()
        if (!(accessToken == null || accessToken.length == 0)) {
            val contactApi: ContactApi = ServiceFactory.create(ContactApi::class.java)
            val call: ApiCall<Void> = contactApi.syncContact(accessToken)
            call.enqueue(LogoutCallback())
        }
        logoutAgora()
        UserInfoCenter.getInstance().clear()
    }

    private fun initFriendMessageHandle(context: Context) {
        Log.d(TAG, "initFriMessageHandle")
        val friendOptMsg: BaseMessage = FriendOptMsg()
        friendOptMsg.setMessageHandle(FriendMessageHandle(context))
        // The FriendOptMsg, with a FriendMessageHandle bound to context, is added to
        // MessageManager's handlers.
        MessageManager.instance().addMessageHandler(friendOptMsg)
    }


    private fun initRoomControl(context: Context) {
        Log.d(TAG, "initRoomControl")
        DeviceUtils.setEnabled(true)
        RoomManager.getInstance().init(context)
        RtcEngineProxy.getInstance()
            .joinChannel2("{\"che.video.retrans_detect_enable\":\"true\"}")
        // Only two callbacks act here: onMemberTimeoutEnd starts the incoming-call flow and
        // onTimeoutsCleared resets CallComingManager. The other two only log.
        RoomManager.getInstance().setCallListener(object : MemberTimeoutListener {
            override fun onMemberTimeoutStart(member: Member?, timeout: Long) {
                Log.d(TAG, "onMonitorReceive")
            }

            override fun onMemberTimeoutEnd(member: Member?, timeout: Long) {
                Log.d(TAG, "onCallReceive: startPage")
                // This is the member count of the room that is current when the timeout ends.
                val memberCount: Int =
                    RoomManager.getInstance().getCurrentRoom().getMembers().size
                CallComingManager.startIncomingCall(context, member, memberCount)
            }

            override fun onTimeoutsCleared() {
                Log.d(TAG, "onCallCancel: closePage")
                CallComingManager.reset()
            }

            override fun onTimeoutCancelled() {
                Log.d(TAG, "onMonitorCancel")
            }
        })
    }

    private fun initMessageManager(context: Context) {
        Log.d(TAG, "initMessageManager")
        MessageManager.instance()
            .init(context, object : ILocalInfoCreater {
                // Builds a new LocalInfo on each call from the cached profile; with no profile it
                // returns one with no fields set.
                override fun getLocalInfo(): LocalInfo {
                    val localInfo: LocalInfo = LocalInfo()
                    val userProfile: UserProfile? = UserInfoCenter.getInstance().getUserInfo()
                    if (userProfile == null) {
                        return localInfo
                    }
                    localInfo.selsarixOpenId = userProfile.selsarixOpenId
                    localInfo.registerType = userProfile.yxRegisterType
                    localInfo.registerCode = userProfile.yxRegisterCode
                    localInfo.openId = userProfile.yxOpenId
                    localInfo.accountId = userProfile.yxAccountId
                    Log.d(TAG, "getLocalInfo: $localInfo")
                    return localInfo
                }
            }, object : BaseRenewTokenAction() {
                // Requests a fresh token for the cached user's yxOpenId, and RenewTokenCallback
                // passes it to RtmManager.renewToken; with no cached profile nothing is requested.
                override fun onRenew() {
                    Log.d(TAG, "onRenew:token过期")
                    val userProfile: UserProfile? = UserInfoCenter.getInstance().getUserInfo()
                    if (userProfile == null) {
                        Log.w(TAG, "onRenew: agora user info is null")
                        return
                    }
                    val contactApi: ContactApi = ServiceFactory.create(ContactApi::class.java)
                    val call = contactApi.refreshToken(
                        userProfile.yxOpenId,
                        "1",
                        "rtm"
                    )
                    call.enqueue(RenewTokenCallback())
                }
            }, false)
        // Remote-login events go to onRemoteLogin, which moves the handling onto
        // MainThreadExecutor.
        MessageManager.instance().setRemoteLoginListener { onRemoteLogin() }
        MessageManager.instance()
            .setMessageStatusListener(object : IMessageStatusListener {
                override fun onMessageReceive(senderId: String?, message: String?) {
                    Log.d(TAG, "onMessageReceive: senderId=$senderId message=$message")
                    // A missing profile or a null message or sender hitting !! throws here; the
                    // exception is caught and printed, so it does not leave this callback.
                    try {
                        val eventMap: MutableMap<String, String> =
                            HashMap()
                        val deviceID: String =
                            UserInfoCenter.getInstance().getUserInfo().yxRegisterCode
                        eventMap["deviceID"] = deviceID
                        eventMap["msgContent"] = message!!
                        eventMap["sourceDeviceID"] = senderId!!
                        Analytics.submitEvent(
                            "mobile_vc_im_msg_receiver",
                            eventMap
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onMessageSend(targetId: String?, message: String?) {
                    Log.d(TAG, "onMessageSend: targetId=$targetId message=$message")
                    // The contact lookup and analytics run in a task posted to MainThreadExecutor
                    // instead of in this callback.
                    MainThreadExecutor.getInstance().post(object : Runnable {
                        override fun run() {
                            sendToTargetDevices(targetId, message)
                        }

                        private fun sendToTargetDevices(
                            targetOpenId: String?,
                            message: String?
                        ) {
                            try {
                                val api: ContactApi = ServiceFactory.create(ContactApi::class.java)
                                val contactsRespList =
                                    api.allContacts
                                // One send event goes out per matching device across all contacts.
                                // For example, contacts A{d1 open X, d2 open Y} and B{d3 open X}
                                // with target X give two events, with targetDeviceID from d1 and
                                // d3. No match gives none.
                                for (contactsResp: ContactsResp in contactsRespList) {
                                    // Contacts with null or empty yxAccounts are skipped.
                                    if (contactsResp.yxAccounts == null || contactsResp.yxAccounts
                                            .isEmpty()
                                    ) {
                                        continue
                                    }
                                    for (deviceInfo: ContactsDeviceInfo in contactsResp.yxAccounts) {
                                        if (deviceInfo.getYxOpenId() == targetOpenId) {
                                            val eventMap: MutableMap<String, String> =
                                                HashMap()
                                            val deviceID: String =
                                                UserInfoCenter.getInstance()
                                                    .getUserInfo().yxRegisterCode
                                            eventMap["deviceID"] = deviceID
                                            eventMap["msgContent"] = message!!
                                            eventMap["targetDeviceID"] =
                                                deviceInfo.getYxRegisterCode()
                                            Analytics.submitEvent(
                                                "mobile_vc_im_msg_send",
                                                eventMap
                                            )
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            })
    }

    private fun onRemoteLogin() {
        Log.d(TAG, "onRemoteLogin:被挤下线")
        // The toast, logout and listener call all run inside the task handed to
        // MainThreadExecutor.
        MainThreadExecutor.getInstance().execute(object : Runnable {
            override fun run() {
                handleRemoteLogout()
            }
        })
    }

    /**
     * Order matters: the toast first, then a full logout (server sync enqueued, Agora sign-out,
     * user info cleared), then the session's RemoteLoginListener if one is set, which runs after
     * user info is cleared.
     */
    private fun handleRemoteLogout() {
        ToastUtil2.showLong("您已被其他设备踢下线")
        logout()
        val remoteLoginListener: RemoteLoginListener? =
            SessionManager.getInstance().getRemoteLoginListener()
        if (remoteLoginListener != null) {
            remoteLoginListener.onRemoteLogin()
        }
    }

    private fun loginAgora(rtmToken: String?, agoraUserInfo: UserProfile) {
        Log.d(
            TAG,
            "loginAgora: agoraUserInfo=" + agoraUserInfo
        )
        // rtmListener is added before MessageManager.login is called, and RoomManager gets the
        // member built from the profile before that.
        RtmManager.getInstance().addInitListener(rtmListener)
        val member: Member = MemberConverter.toMemberFromData(agoraUserInfo)
        RoomManager.getInstance().login(member)
        MessageManager.instance().login(agoraUserInfo.yxOpenId, rtmToken)
    }

    /**
     * Undoes loginAgora in the opposite order; it does not change loggingIn.
     */
    fun logoutAgora() {
        Log.d(TAG, "logoutAgora")
        MessageManager.instance().loginOut()
        RoomManager.getInstance().logout()
        RtmManager.getInstance().removeInitListener(rtmListener)
    }

    /**
     * True from AgoraLoginListener.success until a later token or RTM failure or a successful
     * logout sync.
     */
    val isLoggedIn: Boolean
        get() = loggingIn.get()

    /**
     * The caller gave up waiting for a login: its pending callback is dropped, so a late RTM
     * result no longer reaches it.
     */
    fun onLoginTimeout() {
        Log.d(TAG, "onLoginTimeout")
        rtmListener.setListener(null)
    }

    /**
     * onStart comes first, then at most one of onSuccess or onFailed. A timeout, a newer login
     * that replaces the pending listener, or a non-main process leaves the caller without a
     * result.
     */
    interface LoginCallback {
        fun onStart()
        fun onSuccess()
        fun onFailed(e: Exception)
    }

    private fun notifyStart(callback: LoginCallback?) {
        callback?.onStart()
    }

    private fun notifyFail(callback: LoginCallback?) {
        callback?.onFailed(AccessTokenNullException())
    }

    /**
     * Only a successful sync clears loggingIn; on failure the error is logged and isLoggedIn keeps
     * its value.
     */
    private class LogoutCallback : Callback2.BaseCallback<Void?>() {
        override fun onSuccess(t: Void?) {
            loggingIn.set(false)
        }

        override fun onFailed(e: Exception?) {
            Log.e(TAG, "onException: $e")
        }
    }

    /**
     * Second stage of login: given a token, it parks an AgoraLoginListener in rtmListener and
     * calls loginAgora; on failure it clears loggingIn and reports to the caller.
     */
    private class RtmTokenCallback internal constructor(private val callback: LoginCallback?) :
        TokenCallback {

        override fun onSuccess(token: String) {
            Log.d(TAG, "login:getRtmToken onSuccess")
            // Set before loginAgora so a listener is pending before the RTM login is started.
            rtmListener.setListener(AgoraLoginListener(callback))
            Log.d(TAG, "login:loginAgora")
            val userProfile: UserProfile? = UserInfoCenter.getInstance().getUserInfo()
            // If the user info was cleared while the token request was in flight, the login fails.
            if (userProfile == null) {
                Log.w(TAG, "login:loginAgora user info is null")
                rtmListener.setListener(null)
                // Goes through onFailed, so the caller gets the message Get rtmToken failed:user
                // info is null.
                onFailed(Exception("user info is null"))
                return
            }
            loginAgora(token, userProfile)
        }

        override fun onFailed(e: Exception) {
            Log.d(TAG, "login getRtmToken onFailed: $e")
            loggingIn.set(false)
            MainThreadExecutor.getInstance().execute(object : Runnable {
                override fun run() {
                    notifyTokenFailed(callback, e)
                }
            })
        }

        /**
         * Third stage: takes the forwarded RTM init result, updates loggingIn and reports to the
         * caller through MainThreadExecutor.
         */
        private class AgoraLoginListener(private val callback: LoginCallback?) : InitCallback {
            override fun success() {
                Log.d(TAG, "login:loginAgora success")
                loggingIn.set(true)
                MainThreadExecutor.getInstance().execute(object : Runnable {
                    override fun run() {
                        notifySuccess(callback)
                    }
                })
            }

            override fun fail(msg: String?, code: String?, status: Int) {
                Log.d(TAG, "login:loginAgora failed")
                loggingIn.set(false)
                MainThreadExecutor.getInstance().execute(object : Runnable {
                    override fun run() {
                        notifyFailed(callback)
                    }
                })
            }

            companion object {
                private fun notifyFailed(callback: LoginCallback?) {
                    callback?.onFailed(Exception("Login agora failed"))
                }

                private fun notifySuccess(callback: LoginCallback?) {
                    callback?.onSuccess()
                }
            }
        }

        companion object {
            private fun notifyTokenFailed(callback: LoginCallback?, e: Exception) {
                // Only the message text is kept, so a failure with message timeout is reported as
                // Get rtmToken failed:timeout, and the original exception is not attached as the
                // cause.
                callback?.onFailed(Exception("Get rtmToken failed:" + e.message))
            }
        }
    }

    /**
     * Toggles the network monitor on the application context before calling the wrapped callback:
     * a failed fetch registers it so ReLoginAction can rerun login, and a successful one
     * unregisters it.
     */
    private class MonitoredTokenCallback(
        private val context: Context,
        private val wrapped: TokenCallback
    ) :
        TokenCallback {

        override fun onSuccess(rtmToken: String) {
            networkMonitor.unregister(context.applicationContext)
            wrapped.onSuccess(rtmToken)
        }

        override fun onFailed(e: Exception) {
            networkMonitor.register(context.applicationContext)
            wrapped.onFailed(e)
        }
    }
}
