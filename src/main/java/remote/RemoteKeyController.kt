/*
 * Gives optional vibration and click feedback, then sends the key only when LoginChecker reports a
 * connection. Without one the feedback still plays and the key is dropped. The ShortCut sentinel
 * starts ScreenShotActivity from the stored context, and every other code goes to DeviceSender.
 */
package remote

import android.content.Context
import android.content.Intent
import android.util.Log
import app.common.RemoteFeedback
import cyridex.sender.DeviceSender
import com.selsarix.link.module.screenshot.ScreenShotActivity
import login.LoginChecker

class RemoteKeyController(
    private val context: Context,
    private val vibrate: Boolean = true,
    private val sound: Boolean = true
) : KeySender {

    override fun sendKey(keyCode: Int) {
        Log.d(TAG, "sendKey: $keyCode")
        if (vibrate) {
            RemoteFeedback.vibrate2()
        }
        if (sound) {
            RemoteFeedback.playClick();
        }
        if (!LoginChecker.isConnected()) {
            Log.d(TAG, "sendKey connect not available:$keyCode")
            return
        }
        if (keyCode == KeySender.SpecialKey.ShortCut.keyCode) {
            val intent = Intent(context, ScreenShotActivity::class.java)
            context.startActivity(intent)
        } else {
            DeviceSender.sendKey(keyCode)
        }
    }
}
