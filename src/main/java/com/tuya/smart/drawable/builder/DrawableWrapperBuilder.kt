/*
 * Base for builders that wrap one drawable: it stores the source drawable and returns the concrete
 * builder type, so calls chain.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable

/**
 * Simple base builder for classes whose inherits [android.graphics.drawable.DrawableWrapper].
 */
abstract class DrawableWrapperBuilder<T : DrawableWrapperBuilder<T>> {

    var drawable: Drawable? = null

    @Suppress("UNCHECKED_CAST")
    fun drawable(drawable: Drawable): T {
        this.drawable = drawable

        // The cast holds only when T is the subclass itself, as in ClipDrawableBuilder :
        // DrawableWrapperBuilder<ClipDrawableBuilder>.
        return this as T
    }

    abstract fun build(): Drawable
}
