// Stand-in for the vendor theme kit's night-mode store (not served): the app's mode (1 dark, 2 light,
// 3 follow the system) kept in the app's preferences, and the system's night flag from its
// configuration.
package com.tuya.smart.theme.util

import android.content.Context
import android.content.res.Configuration
import com.tuya.smart.api.MicroContext

object NightModeUtil {
    private const val PREFS = "ty_theme"
    private const val KEY_MODE = "app_night_mode"
    private var systemNight: Boolean? = null

    private fun prefs() = MicroContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    var appNightMode: Int
        get() = prefs().getInt(KEY_MODE, 3)
        @JvmName("putAppNightMode")
        set(value) {
            prefs().edit().putInt(KEY_MODE, value).apply()
        }

    fun setAppNightMode(mode: Int) {
        appNightMode = mode
    }

    fun isAppNightYesMode(): Boolean = appNightMode == 1

    fun isAppFollowSystemMode(): Boolean = appNightMode == 3

    private fun isNight(configuration: Configuration): Boolean =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The system's night flag, as last seen (by updateNightMode or a configuration change). */
    @get:JvmName("systemNightYesMode")
    val isSystemNightYesMode: Boolean
        get() = systemNight ?: isNight(MicroContext.getApplication().resources.configuration)

    fun isSystemNightYesMode(): Boolean = isSystemNightYesMode

    /** True when the new configuration turns the system's night flag. */
    fun onConfigurationChanged(newConfig: Configuration): Boolean {
        val before = isSystemNightYesMode
        val now = isNight(newConfig)
        systemNight = now
        return before != now
    }

    fun updateNightMode(nightMode: Boolean) {
        systemNight = nightMode
    }
}
