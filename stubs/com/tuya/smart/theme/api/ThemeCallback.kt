// Stand-in for the vendor theme service's callback (not served).
package com.tuya.smart.theme.api

import android.app.Activity

interface ThemeCallback {
    fun onUiModeChanged(nightMode: Boolean)

    fun beforeViewUpdated(activity: Activity, nightMode: Boolean) {}
}
