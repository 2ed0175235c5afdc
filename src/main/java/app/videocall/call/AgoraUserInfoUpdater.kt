/*
 * Refreshes the cached user profile. It needs a non-empty token and a profile already held by
 * UserInfoCenter, then asks the contact API for the profile. On success the result is stored back
 * and dispatched; a failure is only logged, so the cached profile is left unchanged.
 */
package app.videocall.call

import android.text.TextUtils
import android.util.Log
import dispatch.UserInfoDispatcher
import network.ServiceFactory
import profile.UserProfile
import data.remote.ContactApi
import request.Callback2
import app.userinfo.UserInfoCenter

object AgoraUserInfoUpdater {
    const val TAG = "VideoCallUserInfoUtil"

    /**
     * 更新声网用户信息
     * @param accessToken 访问令牌
     */
    fun updateAgoraUserInfo(accessToken: String) {
        // Only the token's length is logged, not the token itself.
        Log.d(TAG, "updateAgoraUserInfo: accessToken length ${accessToken.length}")

        if (TextUtils.isEmpty(accessToken)) {
            Log.d(TAG, "updateAgoraUserInfo:accessToken is null")
            return
        }

        // An update runs only when a profile is already cached; with none cached, no request is
        // sent.
        val agoraUserInfo = UserInfoCenter.getInstance().getUserInfo()
        if (agoraUserInfo == null) {
            Log.d(TAG, "updateAgoraUserInfo:agoraUserInfo is null")
            return
        }

        // 获取用户信息
        ServiceFactory.create(ContactApi::class.java).getUserProfile(accessToken).enqueue(UserInfoRequestCallback())
    }

    /**
     * 用户信息请求回调
     */
    class UserInfoRequestCallback : Callback2.BaseCallback<UserProfile>() {
        override fun onSuccess(userProfile: UserProfile?) {
            Log.d(TAG, "updateAgoraUserInfo onSuccess:$userProfile")
            // The profile is stored before dispatch, so the cache already holds it when dispatch
            // runs; a null profile is passed to both calls as is.
            UserInfoCenter.getInstance().setUserInfo(userProfile)
            UserInfoDispatcher.dispatch(userProfile)
        }

        override fun onFailed(e: Exception) {
            Log.d(TAG, "updateAgoraUserInfo onFailed: $e")
        }
    }
}
