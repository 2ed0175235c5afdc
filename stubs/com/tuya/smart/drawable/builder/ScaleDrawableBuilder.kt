// Stand-in for a drawabletoolbox builder (top.defaults:drawabletoolbox, not served; the kit carries its builders under this package):
// a ScaleDrawable over the wrapped drawable at a starting level.
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.view.Gravity

class ScaleDrawableBuilder : DrawableWrapperBuilder<ScaleDrawableBuilder>() {
    private var scaleWidth = -1f
    private var scaleHeight = -1f
    private var scaleGravity = Gravity.START
    private var level = 10000

    fun scaleWidth(scaleWidth: Float) = apply { this.scaleWidth = scaleWidth }

    fun scaleHeight(scaleHeight: Float) = apply { this.scaleHeight = scaleHeight }

    fun scaleGravity(scaleGravity: Int) = apply { this.scaleGravity = scaleGravity }

    fun level(level: Int) = apply { this.level = level }

    override fun build(): Drawable = ScaleDrawable(drawable, scaleGravity, scaleWidth, scaleHeight).also {
        it.level = level
    }
}
