package remote

import android.app.Application
import android.os.Looper
import account.AccountRepository
import app.device2.CyridexApi
import com.google.gson.Gson
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.network.api.CyriDexServerApi
import com.selsarix.obrr_sdk.easyapi.ObrrSDKEasyApi
import com.selsarix.obrr_sdk.easyapi.models.UniqueTunnel
import com.selsarix.obrr_sdk.models.ETunnelConnectionState
import com.selsarix.obrr_sdk.models.RtmTunnelPair
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import device2.DeviceRepository2
import device2.DeviceServiceProvider
import kotlinx.coroutines.flow.flowOf
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

/**
 * The remote tests' Application: LinkProviders gets a device repository whose flows all hold
 * [device], whatever Application the manifest names.
 */
class RemoteTestApp : Application(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : DeviceServiceProvider, GeneratedComponent {
        override fun getCache(): AccountRepository = error("not used")
        override fun getCyriDexServerApi(): CyriDexServerApi = error("not used")
        override fun getSettings() = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(DeviceRepository2::class.java)
        ) { _, _, _ -> flowOf(device) } as DeviceRepository2
    }

    companion object {
        var device = CLDevice()

        /** Selects [tv] (none when null) and gives the link SDK a ready tunnel to it, or none. */
        fun link(tv: CLDevice?) {
            device = tv ?: CLDevice()
            val cid = device.cid
            CyridexApi.getInstance().apply { clientID.set(if (tv == null) "" else "phone"); targetID = cid }
            val tunnel = UniqueTunnel("link-1", cid)
            ObrrSDKEasyApi.uniqueTxtTunnelsMap = ConcurrentHashMap(mapOf(tunnel to RtmTunnelPair("link-1", "phone", cid, true)))
            ObrrSDKEasyApi.uniqueTunnelStateMap = ConcurrentHashMap(mapOf(tunnel to ETunnelConnectionState.Connected))
            ObrrSDKEasyApi.getInstance().apply {
                sendResultCallBackMap = ConcurrentHashMap()
                sendResultCallBackHandler = CustomerSendResultHandler(Looper.getMainLooper())
            }
        }

        /** The messages CyridexApi has sent to the TV so far. */
        fun sent(): List<CLMessage> = ShadowLog.getLogsForTag(CyridexApi.TAG)
            .map { it.msg.substringAfter("send msg: content = ", "") }
            .filter { it.isNotEmpty() }
            .map { Gson().fromJson(it, CLMessage::class.java) }
    }
}
