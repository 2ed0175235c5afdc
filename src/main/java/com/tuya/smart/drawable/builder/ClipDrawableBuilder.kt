/*
 * Builds a ClipDrawable around the wrapped drawable, with gravity defaulting to none and clipping
 * defaulting to horizontal.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity

/**
 * Simple builder for [android.graphics.drawable.ClipDrawable].
 */
class ClipDrawableBuilder : DrawableWrapperBuilder<ClipDrawableBuilder>() {

    private var gravity: Int = Gravity.NO_GRAVITY

    private var clipOrientation: Int = ClipDrawable.HORIZONTAL

    override fun build(): Drawable {
        // Requires drawable(...) to have been called; otherwise the non-null assertion throws
        // NullPointerException.
        return ClipDrawable(drawable!!, gravity, clipOrientation)
    }

    fun clipOrientation(clipOrientation: Int) = apply { this.clipOrientation = clipOrientation }

    fun gravity(gravity: Int) = apply { this.gravity = gravity }
}
