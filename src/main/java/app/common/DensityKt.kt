/*
 * Converts dp and sp values to pixels with the display metrics of ApplicationHolder's context,
 * adding 0.5 so the Int results round to the nearest pixel; every converter returns -1 when no
 * context is available.
 */
@file:JvmName("DensityKt")

package app.common

import app.delegates.ApplicationHolder

fun dpToPx(dp: Float): Float {
    val application = ApplicationHolder.getContext() ?: return -1f
    val scale: Float = application.resources.displayMetrics.density
    return dp * scale + 0.5f
}
/**
 * With dp 10 and density 2.75 this computes 27.5 + 0.5 = 28.0, truncated to 28.
 */
fun dpToPxInt(dp: Int): Int {
    val application = ApplicationHolder.getContext() ?: return -1
    val scale: Float = application.resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

/**
 * The JVM name keeps this extension's static signature from clashing with the top-level
 * dpToPxInt(Int).
 */
@JvmName("intDpToPxInt")
fun Int.dpToPxInt(): Int = dpToPxInt(this)

@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dpToPx(this)


fun spToPx(sp: Float): Float {
    val application = ApplicationHolder.getContext() ?: return -1f
    val scale: Float = application.resources.displayMetrics.scaledDensity
    return sp * scale + 0.5f
}

/**
 * Returns -1 without a context. With sp 12 and scaled density 3 this gives 12 * 3 + 0.5, which becomes 36.
 */
fun spToPxInt(sp: Int): Int {
    val application = ApplicationHolder.getContext() ?: return -1
    val scale: Float = application.resources.displayMetrics.scaledDensity
    return (sp * scale + 0.5f).toInt()
}
