// Stand-in for drawabletoolbox's FlipDrawable (top.defaults:drawabletoolbox, not served; the kit
// carries its builders under this package): draws the wrapped drawable mirrored, horizontally for
// orientation 0 and vertically otherwise.
package com.tuya.smart.drawable.builder

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

class FlipDrawable(drawable: Drawable, private val orientation: Int) : DrawableWrapper(drawable) {

    override fun draw(canvas: Canvas) {
        val saveCount = canvas.save()
        val b = bounds
        if (orientation == 0) {
            canvas.scale(-1f, 1f, b.exactCenterX(), b.exactCenterY())
        } else {
            canvas.scale(1f, -1f, b.exactCenterX(), b.exactCenterY())
        }
        super.draw(canvas)
        canvas.restoreToCount(saveCount)
    }
}
