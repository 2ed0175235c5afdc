/*
 * Immutable, serializable set of user profile fields, each defaulting to an empty string, with
 * three string constants grouped under Type.
 */
package com.selsarix.link.event

import java.io.Serializable

data class TVUserInfoEvent (
    val type: String = "",
    val openId: String = "",
    val unionId: String = "",
    val mobile: String = "",
    val nickname: String = "",
    val avatar: String = "",
) : Serializable {
    /**
     * Login rests on openId alone, so a blank or whitespace-only openId counts as logged out.
     */
    fun isLogin() = openId.isNotBlank()

    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
        companion object {
            const val WECHAT = "wechat"
            const val QQ = "qq"
            const val MOBILE = "mobile"
        }
    }
}
