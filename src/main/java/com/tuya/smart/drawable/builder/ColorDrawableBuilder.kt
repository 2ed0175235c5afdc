/*
 * Holds one color, transparent unless set, and wraps it in a new ColorDrawable on each build call.
 */
package com.tuya.smart.drawable.builder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt

/**
 * Simple builder for [android.graphics.drawable.ColorDrawable].
 */
class ColorDrawableBuilder {

    private var color: Int = Color.TRANSPARENT

    fun build() = ColorDrawable(color)

    fun color(@ColorInt color: Int) = apply { this.color = color }
}
