/*
 * Handles the reply to a token refresh: on success the reply's rtmToken, which may be null, goes
 * to RtmManager.renewToken; on failure only a warning is logged.
 */
package app.model

import android.util.Log
import app.videocall.rtm.RtmManager
import com.wellaren.videocall.data.TokenInfoResp
import request.Callback2

class RenewTokenCallback : Callback2.BaseCallback<TokenInfoResp>() {
    override fun onSuccess(t: TokenInfoResp?) {
        Log.d("VideoCallManager", "onRenew agoraToken onSuccess: 声网 rtm token received")
        RtmManager.getInstance().renewToken(t?.rtmToken)
    }

    override fun onFailed(e: Exception) {
        Log.w("VideoCallManager", "onRenew agoraToken onFailed: $e")
    }
}
