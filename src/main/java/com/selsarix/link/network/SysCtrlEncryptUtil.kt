/*
 * Builds signed query parameters with the token under access_token, the open_id as uid, the time
 * in seconds, the app key and a 32-character random hex nonce. Sorted key-value pairs plus the app
 * secret are hashed with MD5 into a lowercase sign entry, and the extension signs caller
 * parameters too.
 */
package com.selsarix.link.network

import user.UserManager
import app.support.Md5Utils
import config2.AppConfig
import java.security.SecureRandom
import java.util.Locale

/**
 * Draws length/2 random bytes and prints each as two hex digits, so 32 gives 16 bytes and 32
 * characters, while an odd length yields one character fewer.
 */
private fun generateRandomString(length: Int): String {
    val random = SecureRandom()
    val bytes = ByteArray(length / 2)
    random.nextBytes(bytes)
    return bytes.joinToString("") { "%02x".format(it) }
}

fun ofSysCtrlQueryMap(
    appKey: String = AppConfig.getCyridexAppKey(),
    appSecret: String = AppConfig.getCyridexAppSecret(),
) = mutableMapOf<String, Any>().apply {
    UserManager.getInstance().accessToken?.takeIf { it.isNotEmpty() }?.let { put("access_token", it) }
    UserManager.getInstance().userInfo?.open_id?.takeIf { it.isNotEmpty() }?.let { put("uid", it) }
    put("time", System.currentTimeMillis() / 1000)
    put("appkey", appKey)
    put("nonce", generateRandomString(32))
    val signString = buildString {
        this@apply.toSortedMap().forEach {
            append(it.key)
            append(it.value)
        }
        append(appSecret)
    }
    // The sign is stored only after its input is built, so it never covers itself.
    put("sign", Md5Utils.md5(signString).lowercase(Locale.getDefault()))
}

/**
 * 对已有的请求营盘参数加密，增加
 * access_token、uid、time、appkey、nonce、sign参数
 * */
fun Map<String, Any>.toSysCtrlQueryMap(
    appKey: String = AppConfig.getCyridexAppKey(),
    appSecret: String = AppConfig.getCyridexAppSecret(),
): MutableMap<String, Any> {
    val queryMap = mutableMapOf<String, Any>()
    // Works on a copy, and caller keys access_token, uid, time, appkey or nonce are replaced by
    // generated values.
    queryMap.putAll(this)
    UserManager.getInstance().accessToken?.takeIf { it.isNotEmpty() }?.let { queryMap.put("access_token", it) }
    UserManager.getInstance().userInfo?.open_id?.takeIf { it.isNotEmpty() }?.let { queryMap.put("uid", it) }
    queryMap.put("time", System.currentTimeMillis() / 1000)
    queryMap.put("appkey", appKey)
    queryMap.put("nonce", generateRandomString(32))
    val signString = buildString {
        // The order runs access_token, appkey, nonce, time, uid, with caller keys slotted in
        // alphabetically.
        queryMap.toSortedMap().forEach {
            append(it.key)
            append(it.value)
        }
        append(appSecret)
    }
    queryMap.put("sign", Md5Utils.md5(signString).lowercase(Locale.getDefault()))
    return queryMap
}
