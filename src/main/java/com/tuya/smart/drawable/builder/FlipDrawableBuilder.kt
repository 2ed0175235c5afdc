/*
 * Passes the wrapped drawable and an orientation, zero unless set, to a new FlipDrawable; build
 * requires drawable to be set.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable

class FlipDrawableBuilder : DrawableWrapperBuilder<FlipDrawableBuilder>() {

    private var orientation: Int = 0

    override fun build(): Drawable {
        return FlipDrawable(drawable!!, orientation)
    }

    fun orientation(orientation: Int) = apply { this.orientation = orientation }
}
