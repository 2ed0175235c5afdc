/*
 * Builds the encrypted request body for video history queries. On construction it picks the video
 * source from the selected device and RSA-encrypts the user's open_id, keeping the cipher text and
 * AES key as fields next to the optional page query.
 */
package app.family.vm

import android.util.Log
import com.selsarix.link.cyridex.data.device.source
import device2.LinkProviders
import kotlinx.coroutines.flow.first
import user.UserManager
import w8.RsaCipher

class VideoRecordBody(var data: PageQuery? = null) {
    class PageQuery(var page: Map<String, Any>)

    var requestFields: MutableMap<String, Any> = LinkedHashMap()
    var cipherText: String
    var cipherAesKey: String

    init {
        // The constructor waits here for the first emitted device before any field is set.
        val currentDevice = kotlinx.coroutines.runBlocking {
            LinkProviders.getInstance().observeSelectedDevice().first()
        }
        if (currentDevice.valid) {
            requestFields["source"] = currentDevice.source()
        } else {
            Log.d("VideoRecord", "未连接设备，默认使用tencent视频源")
            requestFields["source"] = "tencent"
        }

        // The uid is wrapped under a data key before serializing, giving JSON shaped like
        // {"data":{"uid":...}}.
        val map = mapOf("data" to mapOf<String, Any>("uid" to (UserManager.getInstance().user.open_id)))

        val s = com.google.gson.Gson().toJson(map)
        Log.d("VideoRecordBody", "map to String : $s")
        // the uid payload is encrypted with the server's public key
        val afterEncryption = RsaCipher.encrypt(s, KeyConstants.publicKey)

        cipherText = afterEncryption.cipherText
        cipherAesKey = afterEncryption.cipherAesKey
    }
}
