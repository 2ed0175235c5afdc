/*
 * Writes whether the image is shown to the Android debug log.
 */
package com.selsarix.link.module.account.viewmodel

import android.util.Log

class ShowImageLogCoroutine {
    suspend fun logShowImage(show: Boolean) {
        Log.d("PhoneNumberVerifyViewMo", "show Image: $show")
    }
}
