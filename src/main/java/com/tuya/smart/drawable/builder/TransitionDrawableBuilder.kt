/*
 * Builds a TransitionDrawable from the added drawables in the order they were added; the list is
 * never cleared, so repeated builds reuse all earlier layers.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable

class TransitionDrawableBuilder : DrawableWrapperBuilder<TransitionDrawableBuilder>() {

    private val mDrawableList = mutableListOf<Drawable>()

    override fun build(): TransitionDrawable {
        return TransitionDrawable(mDrawableList.toTypedArray())
    }

    fun addDrawable(drawable: Drawable): TransitionDrawableBuilder {
        return this.apply { mDrawableList.add(drawable) }
    }
}
