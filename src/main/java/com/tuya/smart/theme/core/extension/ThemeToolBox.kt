/*
 * Implements IThemeToolBox with corner-shape checks and color helpers. The three corner checks
 * compare the current theme bean's alert, button and card corner strings against
 * CornerType.STRAIGHT. The color methods forward to the Int extensions in this package, so their
 * results match those functions.
 */
package com.tuya.smart.theme.core.extension

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.CornerType

import java.util.Locale

/**
 * 颜色/主题相关工具集合类，包含一些常用功能类
 */
class ThemeToolBox : IThemeToolBox{
    /**
     * 所有弹框是否为直角
     */
    override fun isRectangularAlert(): Boolean {
        // The configured value must equal the enum name lowercased with the root locale.
        return ThemeConfig.currentThemeBean.corner.alertCornerType == CornerType.STRAIGHT.name.lowercase(Locale.ROOT)
    }

    /**
     * 所有按钮是否为直角
     */
    override fun isRectangularButton(): Boolean {
        // Any other string, including an upper-case "STRAIGHT", counts as not rectangular.
        return ThemeConfig.currentThemeBean.corner.buttonCornerType == CornerType.STRAIGHT.name.lowercase(Locale.ROOT)
    }

    /**
     * 所有卡片是否为直角
     */
    override fun isRectangularCard(): Boolean {
        return ThemeConfig.currentThemeBean.corner.cardCornerType == CornerType.STRAIGHT.name.lowercase(Locale.ROOT)
    }

    /**
     * Delegates to Int.disableColor, which keeps a fifth of the color's current alpha.
     */
    override fun disableColor(@ColorInt color: Int): Int {
        return color.disableColor()
    }

    /**
     * 使颜色透明
     */
    override fun colorWithAlpha(@ColorInt color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        return color.asColorWithAlpha(alpha)
    }

    override fun isLightColor(@ColorInt colorRGB: Int): Boolean{
        return colorRGB.isLightColor()
    }

    override fun isDarkColor(@ColorInt colorRGB: Int): Boolean{
        return colorRGB.isDarkColor()
    }

    override fun greyColor(@ColorInt color: Int): Int {
        return color.greyColor()
    }

    /**
     * colorA is the receiver, so colorB becomes the first argument to ColorUtil.blendARGB.
     */
    override fun blendColor(@ColorInt colorA: Int, @ColorInt colorB: Int): Int {
        return colorA.blendColor(colorB)
    }

    override fun pressedColor(@ColorInt color: Int): Int {
        return color.pressedColor()
    }
}
