package voice

import app.delegates.ApplicationHolder
import com.obbetia.voice.mtcsdk.bean.TvInfo
import com.obbetia.voice.mtcsdk.policy.AsrTools
import com.selsarix.link.cyridex.data.device.CLDevice

/**
 * The hold-to-talk button's voice session with the TV, run through the TV voice relay (AsrTools):
 * the TV's voice package is checked, the relay is pointed at the TV, and listening starts and
 * stops with the press.
 */
class VoiceController private constructor() {
    private val asr: AsrTools
        get() = AsrTools.getInstance(ApplicationHolder.getContext())

    /** [pkgInfo] is the TV's voice package as JSON (voice_pkg, voice_code, voice_vern). */
    fun isVoicePackageSupported(pkgInfo: String): Boolean = asr.isSupportVoice(pkgInfo)

    /** The id the relay addresses the TV by when the LAN link is down. */
    fun getVoiceId(device: CLDevice): String? = device.device_id.ifEmpty { null }

    fun startVoice(ip: String, voiceId: String?) {
        asr.tvinfo(TvInfo(ip, voiceId))
    }

    /** Hold-to-talk: the release ends the speech, so no voice-activity detection. */
    fun startConversation() {
        asr.startListening(false)
    }

    fun stopVoice() {
        asr.stopListening()
    }

    companion object {
        private val instance = VoiceController()

        @JvmStatic
        fun getInstance(): VoiceController = instance
    }
}
