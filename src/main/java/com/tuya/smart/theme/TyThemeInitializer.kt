/*
 * Sets up the app theme at startup and keeps it in step with night mode. init copies the bundled
 * config JSON from assets into the theme config file and falls back to the built-in light template
 * when the file is empty. It then loads the theme and records the app night-mode value. Only when
 * dark mode is supported does it register activity, configuration and theme-service callbacks.
 * System configuration changes reach callUiModeChanged, which passes the night state to every
 * registered ThemeCallback, including the one registered here that switches the theme.
 */
package com.tuya.smart.theme

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.api.AbsThemeService
import com.tuya.smart.theme.api.ThemeCallback
import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.core.TyThemeTool
import com.tuya.smart.theme.util.NightModeUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset

object TyThemeInitializer {
    /**
     * Resolved once, on first access to the object; every use goes through ?. so a missing service
     * makes the callbacks no-ops.
     */
    val themeService: AbsThemeService? = MicroContext.findServiceByInterface(AbsThemeService::class.java.name) as AbsThemeService?

    internal fun callUiModeChanged() {
        val callbacks = themeService?.themeCallbacks
        // The system night state is read once and the same value goes to every registered
        // callback.
        if (!callbacks.isNullOrEmpty()) {
            NightModeUtil.isSystemNightYesMode().let { nightMode -> callbacks.forEach { themeCallback -> themeCallback.onUiModeChanged(nightMode) } }
        }
    }

    /**
     * Creates filesDir/tyTheme and an empty ui_theme_config.json inside it if they do not exist
     * yet.
     */
    private fun createConfigFile(context: Context): File {
        val themeFolder = File(context.filesDir, "tyTheme")
        if (!themeFolder.exists()) {
            themeFolder.mkdirs()
        }
        val themeConfigFile = File(themeFolder, "ui_theme_config.json")
        if (!themeConfigFile.exists()) {
            themeConfigFile.createNewFile()
        }
        return themeConfigFile
    }

    private fun registerActivityLifecycleCallbacks() {
        MicroContext.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (!NightModeUtil.isAppFollowSystemMode()) { //只有跟随系统时才通知
                    return
                }
                val callbacks = themeService?.getThemeCallbacks()
                val nightMode = NightModeUtil.isSystemNightYesMode()
                if (callbacks != null) {
                    for (themeCallback in callbacks) {
                        themeCallback.beforeViewUpdated(activity, nightMode)
                    }
                }
                // After the global callbacks, a callback registered under this activity's class
                // name also gets the night state.
                themeService?.activityThemeCallbacks?.get(activity.javaClass.name)?.beforeViewUpdated(activity, nightMode)
            }

            override fun onActivityResumed(activity: Activity) {}
        })
    }

    fun init(context: Context?) {
        if (context == null) {
            return
        }
        // The path comes from TyThemeTool; the asset copy below overwrites this file on every
        // init.
        val currentThemeConfigFile = File(TyThemeTool.getThemeConfigPath(context))
        createConfigFile(context)
        try {
            // Copy the bundled theme config from assets into the config file
            val assetThemeConfigStream = context.assets.open("tyTheme/ui_theme_config.json")
            currentThemeConfigFile.writeBytes(assetThemeConfigStream.readBytes())
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val configJson = String(
            currentThemeConfigFile.readBytes(),
            Charset.forName("UTF-8")
        )
        // An empty file, for example when the asset copy failed on a new file, falls back to the
        // internal light template serialized to JSON.
        val finalConfigJson = if (TextUtils.isEmpty(configJson)) {
            JSON.toJSONString(ThemeConfig.getInternalTemplateLightTheme())
        } else {
            configJson
        }
        if (TyTheme.isSupportDarkMode()) {
            // The second loadTheme argument is false in the night branch and true in the light
            // branch; when following the system with system night on, !true gives false, the same
            // as the night branch. Each branch stores its own mode value.
            if (NightModeUtil.isAppNightYesMode()) {
                ThemeConfig.loadTheme(finalConfigJson, false)
                NightModeUtil.setAppNightMode(1)
            } else if (NightModeUtil.isAppFollowSystemMode()) { //跟随系统，根据系统主题
                val isThemeChange = !NightModeUtil.isSystemNightYesMode()
                ThemeConfig.loadTheme(finalConfigJson, isThemeChange)
                NightModeUtil.setAppNightMode(3)
            } else {
                ThemeConfig.loadTheme(finalConfigJson, true)
                NightModeUtil.setAppNightMode(2)
            }
            // Listeners are registered only in this path, and each init call adds another set.
            registerActivityLifecycleCallbacks()
            registerComponentCallbacks()
            registerThemeCallback()
        } else {
            ThemeConfig.loadTheme(finalConfigJson, true)
            NightModeUtil.setAppNightMode(2)
        }
    }

    private fun registerComponentCallbacks() {
        MicroContext.getApplication().registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                if (NightModeUtil.onConfigurationChanged(newConfig)) { //系统的模式有变化
                    if (NightModeUtil.isAppFollowSystemMode()) { //当前APP主题模式为跟随系统，通知回调
                        callUiModeChanged()
                    }
                }
            }

            override fun onLowMemory() {}
        })
    }

    private fun registerThemeCallback() {
        themeService?.registerThemeCallback(object : ThemeCallback {
            override fun onUiModeChanged(nightMode: Boolean) {
                // The new night state is stored before the mode checks below; when following the
                // system, nightMode true gives setTheme(false).
                NightModeUtil.updateNightMode(nightMode)
                if (NightModeUtil.isAppNightYesMode()) {
                    ThemeConfig.setTheme(false)
                } else if (NightModeUtil.isAppFollowSystemMode()) { //跟随系统
                    val isThemeChange = !nightMode
                    ThemeConfig.setTheme(isThemeChange)
                } else {
                    ThemeConfig.setTheme(true)
                }
            }
        })
    }
}
