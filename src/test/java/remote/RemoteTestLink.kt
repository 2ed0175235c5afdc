package remote

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.account.TestLogin
import app.apps.adapter.DeviceAdapter
import app.device2.CyridexApi
import com.google.gson.Gson
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.home.device.DeviceListDialog
import device2.SelectedTv
import device2.DeviceIdUtil
import loopback.DevicesRoutes
import loopback.LinkRoutes
import loopback.LoopbackServer
import loopback.TvSetup
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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

    /**
     * Signs [mobile] in with the TVs [cids] ([extra] their extra) and the terms agreed, and opens the device
     * sheet on them, none connected: the sheet and the TV of its second page.
     */
    fun openDeviceSheet(server: LoopbackServer, mobile: String, cids: List<String>, extra: String = "{}"): Pair<ActivityController<DeviceListDialog>, CLDevice> {
        val uid = TvSetup.logIn(server, mobile)
        cids.forEach { TvSetup.registerTv(server, """{"cid":"$it","device_id":"$it","uid":"$uid","extra":$extra}""") }
        UserManager.getInstance().setAgreed(true)
        link(null)
        val sheet = Robolectric.buildActivity(DeviceListDialog::class.java).setup()
        val pager = sheet.get().findViewById<ViewPager2>(R.id.deviceViewPager)
        TestLogin.waitFor { pager.adapter?.itemCount == cids.size }
        return sheet to (pager.adapter as DeviceAdapter).data!![1].clDevice
    }

    /** The user swipes [sheet] to its second TV, [tv], which connects it; waits for the link and closes the sheet. */
    fun connectFromSheet(sheet: ActivityController<DeviceListDialog>, tv: CLDevice) {
        sheet.get().findViewById<ViewPager2>(R.id.deviceViewPager).setCurrentItem(1, true)
        // The sheet saves it as the current device; under test the app has two device repositories.
        SelectedTv.select(tv)
        TestLogin.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            CyridexApi.getInstance().targetID == tv.cid && CyridexApi.getInstance().isReady
        }
        sheet.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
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
