package remote

import android.os.Looper
import app.account.TestLogin
import app.device2.CyridexApi
import com.google.gson.Gson
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.obrr_sdk.easyapi.ObrrSDKEasyApi
import com.selsarix.obrr_sdk.easyapi.models.UniqueTunnel
import com.selsarix.obrr_sdk.models.ETunnelConnectionState
import com.selsarix.obrr_sdk.models.RtmTunnelPair
import device2.SelectedTv
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.ConcurrentHashMap

/** The remote tests' TV link: the selected TV in the app's device repository and the link SDK's tunnel to it. */
object RemoteTestLink {
    /** Selects [tv] (none when null) and gives the link SDK a ready tunnel to it, or none. */
    fun link(tv: CLDevice?) {
        val device = tv ?: CLDevice()
        SelectedTv.select(device)
        val cid = device.cid
        CyridexApi.getInstance().apply { clientID.set(if (tv == null) "" else "phone"); targetID = cid }
        val tunnel = UniqueTunnel("link-1", cid)
        ObrrSDKEasyApi.uniqueTxtTunnelsMap = ConcurrentHashMap(if (tv == null) mapOf() else mapOf(tunnel to RtmTunnelPair("link-1", "phone", cid, true)))
        ObrrSDKEasyApi.uniqueTunnelStateMap = ConcurrentHashMap(if (tv == null) mapOf() else mapOf(tunnel to ETunnelConnectionState.Connected))
        ObrrSDKEasyApi.getInstance().apply {
            sendResultCallBackMap = ConcurrentHashMap()
            sendResultCallBackHandler = CustomerSendResultHandler(Looper.getMainLooper())
        }
    }

    /** Waits until an open page's link check has dropped the blank selection's link (off the main thread), so it can't undo a later link. */
    fun awaitUnlinked() = TestLogin.waitFor { ShadowLog.getLogsForTag(CyridexApi.TAG).any { it.msg == "disconnect: " } }

    /** The messages CyridexApi has sent to the TV so far. */
    fun sent(): List<CLMessage> = ShadowLog.getLogsForTag(CyridexApi.TAG)
        .map { it.msg.substringAfter("send msg: content = ", "") }
        .filter { it.isNotEmpty() }
        .map { Gson().fromJson(it, CLMessage::class.java) }
}
