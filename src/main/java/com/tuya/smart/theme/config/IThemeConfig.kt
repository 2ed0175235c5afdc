/*
 * Declares the theme configuration contract. It exposes the config bean and the current, light and
 * dark theme beans. It also offers per-ThemeType lookups of colors, foreground colors, dimensions
 * and fonts, plus the calls that load a named theme or switch between dark and light.
 */
package com.tuya.smart.theme.config

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.bean.ThemeConfigBean
import com.tuya.smart.theme.config.type.ThemeType

interface IThemeConfig {

    val themeConfigBean: ThemeConfigBean

    val currentThemeBean: ThemeBean

    val lightThemeBean: ThemeBean

    val darkThemeBean: ThemeBean

    fun getThemeColor(type: ThemeType): Int

    /**
     * Overloads that take a ThemeBean name the bean explicitly; the others leave the choice of
     * bean to the implementation.
     */
    fun getThemeColor(type: ThemeType, themeBean: ThemeBean): Int

    fun getThemeForegroundColor(foregroundThemeType: ThemeType, bgColor: Int): Int

    fun getThemeForegroundColor(foregroundThemeType: ThemeType, bgColor: Int, forceMRule: Boolean): Int

    fun getThemeForegroundColor(foregroundThemeType: ThemeType, backgroundThemeType: ThemeType): Int

    fun getThemeForegroundColor(foregroundThemeType: ThemeType, backgroundThemeType: ThemeType, themeBean: ThemeBean): Int

    fun getDimen(type: ThemeType): Int

    fun getFont(type: ThemeType): String

    fun loadTheme(themeName: String?, defDark: Boolean)

    fun setTheme(isDark: Boolean)
}
