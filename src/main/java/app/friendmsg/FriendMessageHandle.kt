/*
 * Handles incoming friend-operation messages. It first stores the sender's register code, then
 * acts on the message type. When the app is in the background and no chat is active, it opens a
 * notification dialog activity. Otherwise it sets a flag in the store so foreground UI can react.
 * ADD and DELETE messages do nothing beyond saving the code.
 */
package app.friendmsg

import android.content.Context
import android.util.Log
import app.friendstore.FriendMessageStore
import com.google.gson.Gson
import app.util.AppUtil
import app.videocall.call.CallState
import com.wellaren.videocall.pages.MsgNotificationActivity
import com.selsarix.videocall.message.IMessageHandle
import com.selsarix.videocall.message.friend.FriendOptMsg
import com.selsarix.videocall.message.friend.FriendOptType

class FriendMessageHandle(private val context: Context) :
    IMessageHandle<FriendOptMsg> {

    private val TAG = "FriendMessageHandle"

    val store = FriendMessageStore(context)

    override fun onHandle(msgType: Int, msg: FriendOptMsg?) {
        Log.d(TAG, "onHandle msgType:$msgType baseMessage=${Gson().toJson(msg)}")
        // Runs before the type check, so the code is saved for every message type, including
        // unmatched ones. A null msg passes null as the code.
        store.saveRegisterCode(msg?.localInfo?.registerCode, "")
        when (msgType) {
            FriendOptType.REQUEST.state -> {
                if (!AppUtil.isForeground(context) && !CallState.getInstance().isInChat)
                    MsgNotificationActivity.startAgreeRefuseDialog(context,msg?.localInfo?.registerCode,msg?.localInfo?.selsarixOpenId)
                else store.notifyRequest(true)
            }
            FriendOptType.VERIFY.state -> {
                if (!AppUtil.isForeground(context) && !CallState.getInstance().isInChat)
                    MsgNotificationActivity.startAgreeDialog(context,msg?.localInfo?.registerCode)
                else store.notifyVerify(true)
            }
            FriendOptType.REJECT.state -> {
                if (!AppUtil.isForeground(context) && !CallState.getInstance().isInChat)
                    MsgNotificationActivity.startRefuseDialog(context,msg?.localInfo?.registerCode)
                else store.notifyReject(true)
            }
            // AddOptHandled undoes REQUEST. In the background it dismisses the dialog; in the
            // foreground it clears the request flag with notifyRequest(false).
            FriendOptType.AddOptHandled.state -> {
                if (!AppUtil.isForeground(context) && !CallState.getInstance().isInChat)
                    MsgNotificationActivity.startDismissDialog(context)
                else store.notifyRequest(false)
            }
            FriendOptType.ADD.state -> {
            }
            FriendOptType.DELETE.state -> {
            }
        }
    }
}
