// Stand-in for a drawabletoolbox builder (top.defaults:drawabletoolbox, not served; the kit carries its builders under this package):
// a RotateDrawable over the wrapped drawable, its pivot relative (fraction) or absolute.
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable

class RotateDrawableBuilder : DrawableWrapperBuilder<RotateDrawableBuilder>() {
    private var fromDegrees = 0f
    private var toDegrees = 360f
    private var pivotX = 0.5f
    private var pivotY = 0.5f
    private var relative = true

    fun degree(fromDegrees: Float, toDegrees: Float) = apply {
        this.fromDegrees = fromDegrees
        this.toDegrees = toDegrees
    }

    fun pivot(pivotX: Float, pivotY: Float) = apply {
        this.pivotX = pivotX
        this.pivotY = pivotY
    }

    fun applyRelative(relative: Boolean) = apply { this.relative = relative }

    override fun build(): Drawable = RotateDrawable().also {
        it.drawable = drawable
        it.fromDegrees = fromDegrees
        it.toDegrees = toDegrees
        it.isPivotXRelative = relative
        it.isPivotYRelative = relative
        it.pivotX = pivotX
        it.pivotY = pivotY
    }
}
