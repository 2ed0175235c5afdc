/*
 * Turns the color settings of a ThemeBean into ARGB ints for the background (B, L) and main (M)
 * color types. getColor parses b1, or "#F8F8F8" when b1 is null, as the app background, then
 * routes each type with its own config string to getBackgroundColor or getMainColor. Variants
 * ending in _1 or _2 are derived from their base color, by getPressColor or by a 0.2 alpha, so
 * they follow any change to the base. The object keeps no state, and types outside these groups
 * throw UnsupportedConfigException.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.exception.UnsupportedConfigException
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.type.ThemeType.*
import com.tuya.smart.theme.config.util.ColorUtil

/**
 * 背景背景色相关配置，根据 b值/m值 获取具体的颜色值
 */
internal object ThemeColorTransformer {

    private fun getBackgroundColor(
            themeType: ThemeType,
            colorConfigValue: String?,
            appBgColor: Int
    ): Int {
        var bgColor: Int = appBgColor
        when (themeType) {
            // B1 and L1 ignore colorConfigValue; B1 is the parsed app background itself.
            B1 -> bgColor = appBgColor
            B1_1 -> bgColor = getPressColor(appBgColor)
            B2, B3, B4, B5 -> {
                bgColor = getCommonBgColor(colorConfigValue, appBgColor)
            }
            // Example: B2_1 with b2 unset and an app background that ColorUtil reports as light
            // first resolves to opaque white, then to that white pressed by a 0.1-alpha black
            // blend.
            B2_1, B3_1, B4_1, B5_1 -> {
                val b = getCommonBgColor(colorConfigValue, appBgColor)
                bgColor = getPressColor(b)
            }
            L1 -> bgColor = getListBgColor(appBgColor)
            L1_1 -> {
                val b = getListBgColor(appBgColor)
                bgColor = getPressColor(b)
            }
            else -> throw UnsupportedConfigException("Unsupported config type: ${themeType.name}")
        }
        return bgColor
    }

    /**
     * 根据 背景色 b1 和配置得到背景色
     */
    private fun getCommonBgColor(colorConfigValue: String?, appBgColor: Int): Int {
        var bgColor: Int
        val isLightColor = ColorUtil.isLightColor(appBgColor)
        val lightCommonColor = ColorUtil.parseColor("#FFFFFF")
        // Dark-background default: the 0.1-alpha white from ColorUtil.argb blended with the app
        // background.
        val darkCommonColor = ColorUtil.blendARGB(ColorUtil.argb(0.1f, 1.0f, 1.0f, 1.0f), appBgColor)
        // A non-empty config string always wins and is parsed as is; the light or dark default
        // applies only when the string is null or empty.
        bgColor = if (colorConfigValue.isNullOrEmpty()) {
            if (isLightColor) lightCommonColor else darkCommonColor
        } else {
            ColorUtil.parseColor(colorConfigValue)
        }
        return bgColor
    }

    /**
     * 根据 背景色 b1 得到列表背色
     */
    private fun getListBgColor(appBgColor: Int): Int {
        val bgColor: Int
        val isLightColor = ColorUtil.isLightColor(appBgColor)
        // Unlike getCommonBgColor, list colors take no config string: a light app background
        // yields opaque white, and a dark one yields the same 0.1-alpha white blend.
        val lightListColor = ColorUtil.argb(1.0f, 1.0f, 1.0f, 1.0f)
        val darkListColor = ColorUtil.blendARGB(ColorUtil.argb(0.1f, 1.0f, 1.0f, 1.0f), appBgColor)
        bgColor = if (isLightColor) lightListColor else darkListColor
        return bgColor
    }

    private fun getMainColor(
            themeType: ThemeType,
            colorConfigValue: String?,
            themeBean: ThemeBean
    ): Int {
        var mainColor: Int
        // Alpha used by the _1 variants, formatted by ColorUtil for appendAlphaChannel.
        val alphaValue = ColorUtil.floatToString(0.2f)
        var configValue = colorConfigValue
        if (configValue.isNullOrEmpty()) {
            configValue = when (themeType) {
                M1, M1_1, M1_2 -> "#FF5A28"
                M2, M2_1, M2_2 -> "#FF4444"
                M3, M3_1, M3_2 -> "#00CC99"
                M4, M4_1, M4_2 -> "#1989FA"
                // M5 falls back to m1 when m5 is empty, and to "#FF5A28" when m1 is also null or
                // empty.
                M5, M5_1, M5_2 -> {
                    themeBean.colors.m1?.let {
                         if (it.isNotEmpty()) themeBean.colors.m1 else "#FF5A28"
                    } ?: run {
                        "#FF5A28"
                    }
                }
                else -> "#FF5A28"
            }
        }

        mainColor = when (themeType) {
            M1, M2, M3, M4, M5 -> {
                ColorUtil.parseColor(configValue)
            }
            M1_1, M2_1, M3_1, M4_1, M5_1 -> {
                // Example: M3_1 with m3 empty uses "#00CC99" with the 0.2 alpha appended before
                // parsing.
                val alphaColor = ColorUtil.appendAlphaChannel(configValue, alphaValue)
                ColorUtil.parseColor(alphaColor)
            }
            M1_2, M2_2, M3_2, M4_2, M5_2 -> {
                val b1Color = ColorUtil.parseColor(configValue)
                getPressColor(b1Color)
            }
            else -> {
                ColorUtil.parseColor(configValue)
            }
        }
        return mainColor
    }

    /**
     * Moves a color toward the opposite lightness: a 0.1-alpha black is blended over light colors
     * and a 0.1-alpha white over dark ones.
     */
    private fun getPressColor(color: Int): Int {
        return when (ColorUtil.isLightColor(color)) {
            true -> {
                ColorUtil.blendARGB(ColorUtil.argb(0.1f, 0f, 0f, 0f), color)
            }
            else -> {
                ColorUtil.blendARGB(ColorUtil.argb(0.1f, 1f, 1f, 1f), color)
            }
        }
    }

    fun getColor(type: ThemeType, themeBean: ThemeBean): Int {
        val appBgColor = ColorUtil.parseColor(themeBean.colors.b1 ?: "#F8F8F8")

        val themeColor = when (type) {
            B1, B1_1 -> getBackgroundColor(type, themeBean.colors.b1, appBgColor)
            B2, B2_1 -> getBackgroundColor(type, themeBean.colors.b2, appBgColor)
            B3, B3_1 -> getBackgroundColor(type, themeBean.colors.b3, appBgColor)
            B4, B4_1 -> getBackgroundColor(type, themeBean.colors.b4, appBgColor)
            B5, B5_1 -> getBackgroundColor(type, themeBean.colors.b5, appBgColor)
            // L types need no config string, and getBackgroundColor ignores the value for them.
            L1, L1_1 -> getBackgroundColor(type, "", appBgColor)
            M1, M1_1, M1_2 -> getMainColor(type, themeBean.colors.m1, themeBean)
            M2, M2_1, M2_2 -> getMainColor(type, themeBean.colors.m2, themeBean)
            M3, M3_1, M3_2 -> getMainColor(type, themeBean.colors.m3, themeBean)
            M4, M4_1, M4_2 -> getMainColor(type, themeBean.colors.m4, themeBean)
            M5, M5_1, M5_2 -> getMainColor(type, themeBean.colors.m5, themeBean)

            else -> throw UnsupportedConfigException("Unsupported config type: ${type.name}")
        }
        return themeColor
    }
}
