/*
 * Hashes a string's bytes with MD5 or SHA-256 and returns lowercase hexadecimal text, two digits
 * per byte.
 */
package util

import java.security.MessageDigest

fun String.md5(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    var result = ""
    bytes.forEach {
        // Masking with 0xFF turns a signed byte such as -1 into 255, which gives "ff"; a value
        // such as 10 gives "a", which is then padded to "0a".
        var temp = Integer.toHexString(it.toInt() and 0xFF)
        if (temp.length == 1) {
            temp = "0$temp"
        }
        result += temp
    }
    return result.lowercase()
}

fun String.sha256(): String {
    val bytes = MessageDigest.getInstance("SHA-256").digest(this.toByteArray())
    var result = ""
    bytes.forEach {
        var temp = Integer.toHexString(it.toInt() and 0xFF)
        if (temp.length == 1) {
            temp = "0$temp"
        }
        result += temp
    }
    return result.lowercase()
}
