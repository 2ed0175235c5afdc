/*
 * Writes the given bitmap, possibly null, to the Android debug log.
 */
package com.selsarix.link.module.account.viewmodel

import android.graphics.Bitmap
import android.util.Log

class ImageLogCoroutine {
    suspend fun logImage(image: Bitmap?) {
        Log.d("PhoneNumberVerifyViewMo", "img: $image")
    }
}
