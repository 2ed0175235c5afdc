/*
 * Obtains an RTM token through one of two network paths and reports it to a TokenCallback. With a
 * cached UserProfile it asks the refreshToken endpoint for an rtm token; without one it loads the
 * full profile by access token, stores it in memory and local storage, and returns its rtmToken.
 * Each path wraps a callback-style request in a suspending function and runs it inside
 * retryWithException on a GlobalScope IO coroutine. Failures go to a CoroutineExceptionHandler,
 * and a failure on the cached-profile path falls back to the access-token path.
 */
package app.model

import android.util.Log
import app.userinfo.UserInfoCenter
import app.videocall.call.retryWithException
import com.wellaren.videocall.data.TokenInfoResp
import data.remote.ContactApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import network.ServiceFactory
import profile.UserProfile
import request.Callback2
import storage.saveAgoraUserInfo

object VideoCallRtmTokenGetter {
    const val TAG = "VideoCallRtmTokenGetter"

    /**
     * Returns at once; the result reaches the listener later from an IO-dispatcher coroutine,
     * never on the calling thread.
     */
    fun getRtmToken(
        accessToken: String,
        agoraUserInfo: UserProfile? = null,
        listener: TokenCallback,
    ) {
        Log.d(TAG, "getRtmToken")
        if (agoraUserInfo != null) {
            fetchRtmTokenByAgoraUserInfo(agoraUserInfo, accessToken, listener)
        } else {
            fetchRtmTokenByAccessToken(accessToken, listener)
        }
    }

    /**
     * Resumes only with a profile whose rtmToken is non-null and non-empty, so a successful
     * response without a usable token is treated as an error.
     */
    suspend fun getRtmTokenByAccessToken(accessToken: String) = suspendCoroutine<UserProfile> {
        Log.d(TAG, "getRtmTokenByAccessToken")
        ServiceFactory.create(ContactApi::class.java).getUserProfile(accessToken)
            .enqueue(object : Callback2.BaseCallback<UserProfile>() {
                override fun onFailed(e: Exception) {
                    Log.e(TAG, "getRtmTokenByAccessToken onException:$e")
                    it.resumeWithException(e)
                }

                override fun onSuccess(info: UserProfile?) {
                    Log.d(TAG, "getRtmTokenByAccessToken onSuccess:$info")
                    if (info?.rtmToken?.isNotEmpty() == true) {
                        it.resume(info)
                    } else {
                        Log.e(TAG, "getRtmTokenByAccessToken onSuccess: but new agoraInfo's rtm token is null")
                        // Exception(cause) takes cause.toString() as its message, so the
                        // listener's failure message becomes "java.lang.IllegalStateException: new
                        // agoraInfo's rtm token is null".
                        it.resumeWithException(Exception(IllegalStateException("new agoraInfo's rtm token is null")))
                    }
                }
            })
    }

    fun fetchRtmTokenByAccessToken(accessToken: String, listener: TokenCallback) {

        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            Log.d(TAG, "getRtmTokenByAccessToken exception: $throwable")
            listener.onFailed(Exception(throwable.message))
        }
        // If retryWithException finally throws, only errorHandler runs and onSuccess is skipped;
        // the listener receives just the throwable's message.
        GlobalScope.launch(Dispatchers.IO + errorHandler) {
            val userInfo = retryWithException { getRtmTokenByAccessToken(accessToken) }

            Log.d(TAG, "getRtmTokenByAccessToken success:save agoraUserInfo")
            // The profile is cached in memory and storage before the listener is told, so code
            // reacting to onSuccess sees the new user info.
            UserInfoCenter.getInstance().setUserInfo(userInfo)
            saveAgoraUserInfo(userInfo)
            val rtmToken = userInfo.rtmToken
            listener.onSuccess(rtmToken)
        }
    }

    suspend fun getRtmTokenByAgoraUserInfo(agoraUserInfo: UserProfile) =
        suspendCoroutine<String> {
            Log.d(TAG, "getRtmTokenByAgoraUserInfo: $agoraUserInfo")
            ServiceFactory.create(ContactApi::class.java).refreshToken(agoraUserInfo.yxOpenId, "1", "rtm")
                .enqueue(object : Callback2.BaseCallback<TokenInfoResp>() {
                    override fun onFailed(e: Exception) {
                        Log.e(TAG, "getRtmTokenByAgoraUserInfo onException: $e")
                        it.resumeWithException(e)
                    }

                    // As in the access-token path, a null response or an empty rtmToken resumes
                    // with an exception instead of returning a blank token.
                    override fun onSuccess(resp: TokenInfoResp?) {
                        Log.d(TAG, "getRtmTokenByAgoraUserInfo onSuccess:$resp")
                        if (resp?.rtmToken?.isNotEmpty() == true) {
                            it.resume(resp.rtmToken)
                        } else {
                            Log.e(TAG, "getRtmTokenByAgoraUserInfo onSuccess: but tokenInfoResp's rtm token is null")
                            it.resumeWithException(Exception(IllegalStateException("tokenInfoResp's rtm token is null")))
                        }
                    }
                })
        }

    fun fetchRtmTokenByAgoraUserInfo(
        agoraUserInfo: UserProfile,
        accessToken: String,
        listener: TokenCallback,
    ) {
        // On failure the cached user info is dropped and the token is fetched again by access token
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            Log.d(
                TAG,
                "getRtmTokenByAgoraUserInfo exception:clear agoraUserInfo and retry $throwable"
            )
            // Clearing first drops the stale profile. The fallback launches its own coroutine with
            // its own handler, so a second failure ends in onFailed instead of looping.
            UserInfoCenter.getInstance().clear()
            fetchRtmTokenByAccessToken(accessToken, listener)
        }
        GlobalScope.launch(Dispatchers.IO + errorHandler) {
            val rtmToken =
                retryWithException { getRtmTokenByAgoraUserInfo(agoraUserInfo) }
            // This path returns only the token and leaves UserInfoCenter and stored user info
            // unchanged.
            listener.onSuccess(rtmToken)
            Log.d(TAG, "getRtmTokenByAgoraUserInfo success")
        }
    }
}
