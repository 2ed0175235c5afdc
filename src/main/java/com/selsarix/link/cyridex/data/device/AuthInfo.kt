/*
 * Serializable authorization record; its type and millisecond expiry decide whether another
 * account's device counts as authorized.
 */
package com.selsarix.link.cyridex.data.device

import java.io.Serializable

data class AuthInfo(
    @JvmField
    val auth_type: Int = 0, // 1--不授权，2--授权限时，3--永久授权
    @JvmField
    val auth_time: Long = 0L, // 授权时间
    @JvmField
    val expire_time: Long = 0L // 过期时间 毫秒时间戳
) : Serializable
