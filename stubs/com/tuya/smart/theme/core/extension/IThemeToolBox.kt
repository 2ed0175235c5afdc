// Stand-in for the vendor theme kit's colour tool type (not served).
package com.tuya.smart.theme.core.extension

interface IThemeToolBox {
    fun isRectangularAlert(): Boolean
    fun isRectangularButton(): Boolean
    fun isRectangularCard(): Boolean
    fun disableColor(color: Int): Int
    fun colorWithAlpha(color: Int, alpha: Float): Int
    fun isLightColor(colorRGB: Int): Boolean
    fun isDarkColor(colorRGB: Int): Boolean
    fun greyColor(color: Int): Int
    fun blendColor(colorA: Int, colorB: Int): Int
    fun pressedColor(color: Int): Int
}
