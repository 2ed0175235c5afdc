/*
 * Picks text and icon colors (N1 to N8) that contrast with a given background. Callers pass either
 * a background ThemeType or a ready background int. A background ThemeType is resolved by
 * ThemeColorTransformer and turns on the M rule when it is a main color. A background int leaves
 * the rule off unless the four-argument overload sets it. N1 to N7 are black on backgrounds that
 * ColorUtil reports as light and white otherwise, with alpha taken from the bean's colorAlpha or a
 * per-type default, while N8 stays black on any background.
 */
package com.tuya.smart.theme.config.core

import com.tuya.smart.theme.config.bean.ThemeBean
import com.tuya.smart.theme.config.exception.UnsupportedConfigException
import com.tuya.smart.theme.config.type.ThemeType
import com.tuya.smart.theme.config.type.ThemeType.*
import com.tuya.smart.theme.config.util.ColorUtil

/**
 * 前景色（字体 icon 等）相关配置，根据 n值/m值 获取具体的函数值
 */
object ThemeForegroundColorTransformer {

    /**
     * Only the default alpha depends on the background; the base stays black, so N8 on a dark
     * background with n8 unset is black at 0.7 alpha.
     */
    private fun getN8Color(
            colorAlphaValue: Float?,
            bgColor: Int,
            lightColorAlphaDefValue: Float,
            darkColorAlphaDefValue: Float
    ): Int {
        val colorAlpha = when (ColorUtil.isLightColor(bgColor)) {
            true -> {
                colorAlphaValue ?: lightColorAlphaDefValue
            }
            false -> {
                colorAlphaValue ?: darkColorAlphaDefValue
            }
        }
        val colorAlphaString = ColorUtil.floatToString(colorAlpha)
        val color  = ColorUtil.appendAlphaChannel("#000000", colorAlphaString)
        return ColorUtil.parseColor(color)
    }

    private fun getTextColor(
            colorAlphaValue: Float?,
            bgColor: Int,
            lightColorAlphaDefValue: Float,
            darkColorAlphaDefValue: Float
    ): Int {
        // A configured alpha applies on either background; the light and dark defaults matter only
        // when it is null.
        val colorAlpha = when (ColorUtil.isLightColor(bgColor)) {
            true -> {
                colorAlphaValue ?: lightColorAlphaDefValue
            }
            false -> {
                colorAlphaValue ?: darkColorAlphaDefValue
            }
        }
        val colorAlphaString = ColorUtil.floatToString(colorAlpha)
        val color = when (ColorUtil.isLightColor(bgColor)) {
            true -> {
                ColorUtil.appendAlphaChannel("#000000", colorAlphaString)
            }
            else -> {
                ColorUtil.appendAlphaChannel("#FFFFFF", colorAlphaString)
            }
        }
        return ColorUtil.parseColor(color)
    }

    fun getColor(
            foregroundThemeType: ThemeType,
            backgroundThemeType: ThemeType,
            themeBean: ThemeBean
    ): Int {
        // Throws UnsupportedConfigException when the background type is not a B, L or M type.
        val bgColor = ThemeColorTransformer.getColor(backgroundThemeType, themeBean)
        return getColor(foregroundThemeType, bgColor, themeBean, isMThemeColor(backgroundThemeType))
    }

    fun getColor(
            foregroundThemeType: ThemeType,
            bgColor: Int,
            themeBean: ThemeBean,
            forceMRule: Boolean
    ): Int {
        // With the M rule on, a dark background gets opaque white for every foreground type. This
        // returns before the switch, so even unsupported types do not throw.
        if (forceMRule && ColorUtil.isDarkColor(bgColor)) {
            return ColorUtil.argb(1f, 1f, 1f, 1f)
        }
        val foregroundColor = when (foregroundThemeType) {
            // Example: N1 with n1 unset gives black at 0.9 alpha on a light background and opaque
            // white on a dark one.
            N1 -> getTextColor(themeBean.colorAlpha.n1, bgColor, 0.9f, 1f)
            N2 -> getTextColor(themeBean.colorAlpha.n2, bgColor, 0.7f, 0.7f)
            N3 -> getTextColor(themeBean.colorAlpha.n3, bgColor, 0.5f, 0.5f)
            N4 -> getTextColor(themeBean.colorAlpha.n4, bgColor, 0.3f, 0.3f)
            N5 -> getTextColor(themeBean.colorAlpha.n5, bgColor, 0.7f, 0.7f)
            N6 -> getTextColor(themeBean.colorAlpha.n6, bgColor, 0.2f, 0.2f)
            N7 -> getTextColor(themeBean.colorAlpha.n7, bgColor, 0.1f, 0.1f)
            N8 -> getN8Color(themeBean.colorAlpha.n8, bgColor, 0.4f, 0.7f)
            else -> throw UnsupportedConfigException("Unsupported type: ${foregroundThemeType.name}")
        }
        return foregroundColor
    }

    fun getColor(foregroundThemeType: ThemeType, bgColor: Int, themeBean: ThemeBean): Int {
        return getColor(foregroundThemeType, bgColor, themeBean, false)
    }

    /**
     * True for the fifteen main color types, M1 to M5 with their _1 and _2 variants.
     */
    private fun isMThemeColor(themeType: ThemeType): Boolean {
        return themeType == M1 || themeType == M1_1 || themeType == M1_2 ||
                themeType == M2 || themeType == M2_1 || themeType == M2_2 ||
                themeType == M3 || themeType == M3_1 || themeType == M3_2 ||
                themeType == M4 || themeType == M4_1 || themeType == M4_2 ||
                themeType == M5 || themeType == M5_1 || themeType == M5_2
    }
}
