package remote

import android.os.Looper
import app.account.TestLogin
import app.device2.CyridexApi
import com.google.gson.Gson
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.link.cyridex.data.device.CLDevice
import device2.SelectedTv
import device2.DeviceIdUtil
import loopback.DevicesRoutes
import loopback.LinkRoutes
import loopback.LoopbackServer
import loopback.TvSetup
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import user.UserManager
import java.time.Duration

/**
 * The remote tests' TV link: the TV registered with the loopback device server, selected in the app's
 * device repository and connected through the link SDK (its native side is the stand-in on the loopback
 * relay); what the TV got is its inbox there.
 */
object RemoteTestLink {
    private var linked: String? = null
    private var seen = 0
    private var ownDrop: ShadowLog.LogItem? = null

    /** Runs the main looper, its clock too, until [done]: the link SDK's steps wait on it. */
    private fun settle(done: () -> Boolean) = TestLogin.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    /** Selects [tv] and connects it as the app does, or (null) selects none and drops the link. */
    fun link(tv: CLDevice?) {
        val api = CyridexApi.getInstance()
        linked = null
        if (tv == null) {
            SelectedTv.select(CLDevice())
            // With the privacy terms agreed the app starts the link SDK: let that start finish.
            if (UserManager.getInstance().isAgreePrivacy || api.initialized.get()) settle { api.isTunnelReady }
            val old = api.targetID
            if (api.initialized.get() && old != null) {
                api.disconnect()
                settle { api.easyApi.connectedDevices.none { it.remoteID == old } }
            }
            ownDrop = drops().lastOrNull()
            return
        }
        val server = LoopbackServer.start()
        // What the TV does at its start, and its answer to this phone's authorization request.
        if (!LinkRoutes.online(server, tv.cid)) {
            TvSetup.registerTv(server, Gson().toJson(mapOf("cid" to tv.cid, "device_id" to tv.device_id, "uid" to tv.uid, "extra" to tv.extra)))
            tv.auth_info?.let { DevicesRoutes.authorize(server, tv.cid, DeviceIdUtil.uniqueDid, it.auth_type, it.expire_time) }
        }
        api.init()
        settle { api.isTunnelReady }
        SelectedTv.select(tv)
        api.connectDevice(tv.cid)
        // A page's late drop of an earlier blank selection clears the target, and a connect that two
        // repositories start at once can lose both tunnels: the app's reconnect loop asks again, as here.
        var waits = 0
        settle {
            if (api.targetID != tv.cid) api.connectDevice(tv.cid)
            if (!api.isReady && ++waits % 30 == 0) {
                api.disconnect()
                api.connectDevice(tv.cid)
            }
            api.isReady
        }
        linked = tv.cid
        seen = LinkRoutes.inbox(server, tv.cid).size
    }

    private fun drops() = ShadowLog.getLogsForTag(CyridexApi.TAG).filter { it.msg == "disconnect: " }

    /** Waits until an open page's link check has dropped the blank selection's link (off the main thread), so it can't undo a later link. */
    fun awaitUnlinked() = TestLogin.waitFor { drops().let { it.size > it.indexOfFirst { drop -> drop === ownDrop } + 1 } }

    /** The messages the linked TV has got since it was linked (none without a linked TV). */
    fun sent(): List<CLMessage> = linked?.let { cid ->
        LinkRoutes.inbox(LoopbackServer.start(), cid).toList().drop(seen)
            .map { Gson().fromJson(it.get("content").asString, CLMessage::class.java) }
    }.orEmpty()
}
