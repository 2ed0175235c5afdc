// Stand-in for a drawabletoolbox builder (top.defaults:drawabletoolbox, not served; the kit carries its builders under this package):
// a LayerDrawable; size, gravity and insets apply to the layer added last.
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity

class LayerDrawableBuilder {
    private class Layer(val drawable: Drawable) {
        var width = -1
        var height = -1
        var gravity = Gravity.NO_GRAVITY
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0
        var start = Int.MIN_VALUE
        var end = Int.MIN_VALUE
    }

    private val layers = mutableListOf<Layer>()

    fun add(drawable: Drawable) = apply { layers.add(Layer(drawable)) }

    fun width(width: Int) = apply { layers.last().width = width }

    fun height(height: Int) = apply { layers.last().height = height }

    fun gravity(gravity: Int) = apply { layers.last().gravity = gravity }

    fun insetLeft(inset: Int) = apply { layers.last().left = inset }

    fun insetTop(inset: Int) = apply { layers.last().top = inset }

    fun insetRight(inset: Int) = apply { layers.last().right = inset }

    fun insetBottom(inset: Int) = apply { layers.last().bottom = inset }

    fun insetStart(inset: Int) = apply { layers.last().start = inset }

    fun insetEnd(inset: Int) = apply { layers.last().end = inset }

    fun build(): Drawable {
        val drawable = LayerDrawable(layers.map { it.drawable }.toTypedArray())
        layers.forEachIndexed { i, layer ->
            drawable.setLayerInset(i, layer.left, layer.top, layer.right, layer.bottom)
            if (layer.start != Int.MIN_VALUE) drawable.setLayerInsetStart(i, layer.start)
            if (layer.end != Int.MIN_VALUE) drawable.setLayerInsetEnd(i, layer.end)
            drawable.setLayerGravity(i, layer.gravity)
            if (layer.width >= 0 || layer.height >= 0) drawable.setLayerSize(i, layer.width, layer.height)
        }
        return drawable
    }
}
