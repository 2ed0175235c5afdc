// Stand-in for the TV's voice service as the hold-to-talk button drives it (the LAN voice relay to
// the TV's speech app is a device this build does not have): it checks the TV's voice package and
// keeps the open voice session; recognition itself happens on the TV.
package voice

import com.selsarix.link.cyridex.data.device.CLDevice
import org.json.JSONObject

class VoiceController private constructor() {
    /** TV address and voice id of the open session; null while none is open. */
    var sessionIp: String? = null
        private set
    var sessionVoiceId: String? = null
        private set
    var inConversation = false
        private set

    /**
     * [pkgInfo] is the TV's voice package as JSON (voice_pkg, voice_code, voice_vern); the two
     * speech apps qualify from their first version that takes phone voice.
     */
    fun isVoicePackageSupported(pkgInfo: String): Boolean = try {
        val json = JSONObject(pkgInfo)
        if (!json.has("voice_pkg") || !json.has("voice_code") || !json.has("voice_vern")) false
        else {
            val code = json.getString("voice_code").toInt()
            when (json.getString("voice_pkg")) {
                "com.obbetia.angel.voice" -> code >= 1100024
                "com.obbetia.lafite.srtnj.speechserver" -> code >= 4000540
                else -> false
            }
        }
    } catch (e: Exception) {
        false
    }

    fun getVoiceId(device: CLDevice): String? = device.device_id.ifEmpty { null }

    fun startVoice(ip: String, voiceId: String?) {
        sessionIp = ip
        sessionVoiceId = voiceId
    }

    fun startConversation() {
        inConversation = sessionIp != null
    }

    fun stopVoice() {
        inConversation = false
        sessionIp = null
        sessionVoiceId = null
    }

    companion object {
        private val instance = VoiceController()

        @JvmStatic
        fun getInstance(): VoiceController = instance
    }
}
