/*
 * Builds an InsetDrawable around the wrapped drawable using either pixel insets or fractional
 * insets, never both. Two flags record which kind was set, and each kind's setter throws if the
 * other was already used. build chooses the fractional constructor whenever its flag is set.
 * Otherwise it uses the pixel insets, which default to zero on every side.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Simple builder for [android.graphics.drawable.InsetDrawable].
 */
class InsetDrawableBuilder : DrawableWrapperBuilder<InsetDrawableBuilder>() {

    /**
     * At most one of these flags becomes true; they choose the constructor in build and stop the
     * two kinds from mixing.
     */
    private var hasInset = false
    private var hasInsetFraction = false

    private var insetLeft: Int = 0
    private var insetTop: Int = 0
    private var insetRight: Int = 0
    private var insetBottom: Int = 0

    private var insetLeftFraction: Float = 0.0F
    private var insetTopFraction: Float = 0.0F
    private var insetRightFraction: Float = 0.0F
    private var insetBottomFraction: Float = 0.0F

    override fun build(): Drawable {
        // Fractions are relative to the bounds. For example, 0.1F on every side keeps the middle
        // 80 percent in both width and height.
        return if (hasInsetFraction)
            InsetDrawable(
                drawable!!,
                insetLeftFraction,
                insetTopFraction,
                insetRightFraction,
                insetBottomFraction
            )
        else
            InsetDrawable(drawable!!, insetLeft, insetTop, insetRight, insetBottom)
    }

    /**
     * Shorthand that applies one pixel value to all four sides. Unlike the four-argument form it
     * returns Unit, so it ends a call chain.
     */
    fun inset(inset: Int) {
        this.inset(inset, inset, inset, inset)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun insetFraction(inset: Float) {
        this.insetFraction(inset, inset, inset, inset)
    }

    fun inset(insetLeft: Int, insetTop: Int, insetRight: Int, insetBottom: Int) = apply {
        // Repeated pixel calls are allowed and overwrite earlier values; only an earlier
        // fractional call makes this throw.
        if (hasInsetFraction) throw UnsupportedOperationException("you set insetFraction already")

        this.insetLeft = insetLeft
        this.insetTop = insetTop
        this.insetRight = insetRight
        this.insetBottom = insetBottom

        hasInset = true
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun insetFraction(
        insetLeftFraction: Float,
        insetTopFraction: Float,
        insetRightFraction: Float,
        insetBottomFraction: Float
    ) = apply {
        // For example, inset(4) followed by insetFraction(0.1F) throws here.
        if (hasInset) throw UnsupportedOperationException("you set inset already")

        this.insetLeftFraction = insetLeftFraction
        this.insetTopFraction = insetTopFraction
        this.insetRightFraction = insetRightFraction
        this.insetBottomFraction = insetBottomFraction

        hasInsetFraction = true
    }
}
