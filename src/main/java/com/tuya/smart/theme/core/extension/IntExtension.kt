/*
 * Kotlin extensions on ARGB color ints that forward to ColorUtil and derive greyed, disabled and
 * pressed variants from a base color.
 */
package com.tuya.smart.theme.core.extension

import androidx.annotation.FloatRange

import com.tuya.smart.theme.config.util.ColorUtil

fun Int.asColorWithAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
    return ColorUtil.colorWithAlpha(this, alpha)
}

fun Int.blendColor(color: Int): Int {
    return ColorUtil.blendARGB(color, this)
}

fun Int.isDarkColor(): Boolean {
    return ColorUtil.isDarkColor(this)
}
fun Int.isLightColor(): Boolean {
    return ColorUtil.isLightColor(this)
}
/**
 * The result depends only on whether the color is light: a 5% black tint for light colors, a 10%
 * white tint otherwise.
 */
fun Int.greyColor(): Int {
    return if (isLightColor()) {
        ColorUtil.argb(0.05f, 0f, 0f, 0f)
    } else {
        ColorUtil.argb(0.1f, 1f, 1f, 1f)
    }
}
fun Int.disableColor(): Int {
    // Keeps 20% of the existing alpha. For example, an opaque color (alpha 255) gives 255 / 255 *
    // 0.2 = 0.2.
    val alpha = ColorUtil.alpha(this) / 255f * 0.2f
    return ColorUtil.colorWithAlpha(this, alpha)
}
fun Int.pressedColor(): Int{
    // Light colors get a 10% black overlay and dark colors a 10% white one, which is then blended
    // with this color.
    return ColorUtil.blendARGB( if (isLightColor())  {
        ColorUtil.argb(0.1f, 0f, 0f, 0f)

    } else {
        ColorUtil.argb(0.1f, 1f, 1f, 1f)

    },this)
}
