package cyridex.sender

import android.os.Build
import app.device2.CyridexApi
import com.google.gson.Gson
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.link.cyridex.data.CmdInfo
import com.selsarix.link.cyridex.data.InstallApkData
import com.selsarix.network.data.account.SelsarixUserInfo
import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy
import device2.DeviceIdUtil

/**
 * Commands from the phone to the connected TV. Each is a CLMessage from "selsarix-link-client" to
 * "selsarix-link-server" whose content is a CmdInfo; the TV answers with the same cmd names that
 * EventHandler reads (screenshot, selsarix_user_info, selsarix_user_login, app_manager, ...).
 */
object DeviceSender {
    const val CLIENT_ID = "selsarix-link-client"
    const val SERVER_ID = "selsarix-link-server"

    // Set through ProtocolModule.setLevel; sent as the "level" extra with each message while above 0.
    @Volatile
    private var level = 0

    private fun message(content: String) = CLMessage(SERVER_ID, CLIENT_ID, content).apply {
        if (level > 0) putExtra("level", level.toString())
    }

    private fun cmd(cmd: String, content: String? = null) = CmdInfo().also {
        it.cmd = cmd
        it.content = content
    }.toJson()

    @JvmStatic
    fun sendKey(keyCode: Int) = sendMessage(message(cmd("key_event", keyCode.toString())))

    @JvmStatic
    fun requestScreenShot() = sendMessage(message(cmd("screenshot")))

    @JvmStatic
    fun sendGetTvAccount() = sendMessage(message(cmd("selsarix_user_info")))

    @JvmStatic
    fun sendGetTVAccount() = sendGetTvAccount()

    @JvmStatic
    fun pushUserInfo(userInfo: SelsarixUserInfo) =
        sendMessage(message(cmd("selsarix_user_login", Gson().toJson(userInfo))))

    @JvmStatic
    fun sendMobileDeviceInfo() = sendMessage(message(cmd("mobile_info", Gson().toJson(mapOf(
        "cid" to CyridexApi.getInstance().getClientID().orEmpty(),
        "device_id" to DeviceIdUtil.uniqueDid,
        "device_name" to "${Build.BRAND}-${Build.MODEL}"
    )))))

    /** Asks the TV to open a phone file (image or video) that it reads over the P2P link. */
    @JvmStatic
    fun sendFile(path: String, type: String, callback: IObrrSDKEasy.ISendContentResult) =
        sendMessage(message(cmd("universal_play", Gson().toJson(mapOf(
            "type" to type, "action" to "play", "info" to path
        )))), callback)

    @JvmStatic
    fun installApk(path: String, packageName: String, appName: String, callback: IObrrSDKEasy.ISendContentResult) {
        val apk = InstallApkData.InstallApk().also {
            it.downloadUrl = path
            it.pkgName = packageName
            it.appName = appName
        }
        sendMessage(message(cmd("app_manager", cmd("install", apk.toJson()))), callback)
    }

    /** Sends [content] (already a CmdInfo-shaped JSON) as the message content. */
    @JvmStatic
    fun sendMessage(content: String, callback: IObrrSDKEasy.ISendContentResult) =
        sendMessage(message(content), callback)

    @JvmStatic
    fun send(content: String) = sendMessage(message(content))

    @JvmStatic
    fun sendContent(content: String) = sendMessage(message(content))

    @JvmStatic
    fun setLevel(level: Int) {
        this.level = level
    }

    @JvmStatic
    fun reset() {
        level = 0
    }
}
