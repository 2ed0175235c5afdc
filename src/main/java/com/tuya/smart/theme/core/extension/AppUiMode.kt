/*
 * Stores the app's dark, light or follow-system choice in NightModeUtil.appNightMode and reads it
 * back as one of the three mode constants. Each enable method writes its mode and then calls
 * AppUtil.relaunchAppWithDelay(true, 100). disableFollowSystem instead fixes the mode to the
 * current system night state and returns it without relaunching. The two support checks tell
 * callers which options they can offer.
 */
package com.tuya.smart.theme.core.extension

import android.os.Build

import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.R
import com.tuya.smart.theme.util.AppUtil
import com.tuya.smart.theme.util.NightModeUtil

class AppUiMode: IAppUiMode{

    companion object {
        const val MODE_DARK = 1
        const val MODE_LIGHT = 2
        const val MODE_FOLLOW_SYSTEM = 3
    }

    override fun getAppUiMode(): Int {
        return NightModeUtil.appNightMode
    }

    override fun enableNormalMode() {
        NightModeUtil.appNightMode = MODE_LIGHT
        AppUtil.relaunchAppWithDelay(true,100)
    }

    override fun enableDarkMode(){
        NightModeUtil.appNightMode = MODE_DARK
        AppUtil.relaunchAppWithDelay(true,100)
    }

    override fun enableFollowSystem() {
        NightModeUtil.appNightMode = MODE_FOLLOW_SYSTEM
        AppUtil.relaunchAppWithDelay(true,100)
    }

    /**
     * Picks dark when the system is in night mode, otherwise light, and returns that value so the
     * caller can show it.
     */
    override fun disableFollowSystem(): Int {
        val currentMode =if (NightModeUtil.isSystemNightYesMode) {
            MODE_DARK
        } else {
            MODE_LIGHT
        }
        NightModeUtil.appNightMode = currentMode
        return currentMode
    }

    /**
     * Follow-system is offered only when dark mode is supported and the device runs Android 10 (Q)
     * or later.
     */
    override fun isSupportFollowSystemMode(): Boolean {
        return isSupportDarkMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    override fun isSupportDarkMode(): Boolean {
        return MicroContext.getApplication().resources.getBoolean(R.bool.is_darkMode_support)
    }

}
