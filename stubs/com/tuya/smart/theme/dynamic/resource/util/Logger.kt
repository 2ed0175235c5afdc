// Stand-in for the vendor theme kit's logger (not served): logcat when enabled.
package com.tuya.smart.theme.dynamic.resource.util

import android.util.Log

object Logger {
    private var enabled = false

    fun setEnable(enable: Boolean) {
        enabled = enable
    }

    fun log(msg: String) {
        if (enabled) Log.d("TyThemeDynamic", msg)
    }
}
