/*
 * Hashes a string's UTF-8 bytes with MD5 and keeps 16 of the 32 hex characters; the object only
 * forwards to the top-level function.
 */
package app.permission

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

fun md5Short(str: String): String {
    var md5Hash = ""
    try {
        val md = MessageDigest.getInstance("MD5")
        md.reset()
        val bytes = md.digest(str.toByteArray(StandardCharsets.UTF_8))
        val sb = StringBuilder()
        for (b in bytes) {
            val aByte = b.toInt() and 0xFF
            // Bytes below 16 give a single hex digit, so a zero is prefixed to keep two characters
            // per byte; 0x0a becomes "0a".
            if (Integer.toHexString(aByte).length == 1) {
                sb.append("0").append(Integer.toHexString(aByte))
            } else {
                sb.append(Integer.toHexString(aByte))
            }
        }
        // Keeps hex characters 8 through 23, the middle half. If MD5 is unavailable, the empty
        // starting value is returned.
        md5Hash = sb.substring(8, 24).lowercase(Locale.getDefault())
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    return md5Hash
}

/** The form the camera login calls: Md5Helper.md5Short(openId). */
object Md5Helper {
    fun md5Short(str: String): String = app.permission.md5Short(str)
}
