/*
 * Logs the user info at debug level and returns true only when its access_token is neither null
 * nor blank.
 */
package com.selsarix.link.module.account.viewmodel

import android.util.Log
import com.selsarix.network.data.account.SelsarixUserInfo

fun tokenCheck(info: SelsarixUserInfo): Boolean {
    Log.d("PhoneNumberVerifyViewMo", "current user: $info")
    return !info.access_token.isNullOrBlank()
}
