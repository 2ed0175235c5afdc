// Stand-in for a drawabletoolbox builder (top.defaults:drawabletoolbox, not served; the kit carries its builders under this package):
// a RippleDrawable of the given colour over the wrapped content, bounded by the mask if one is given.
package com.tuya.smart.drawable.builder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

class RippleDrawableBuilder : DrawableWrapperBuilder<RippleDrawableBuilder>() {
    private var colorStateList: ColorStateList = ColorStateList.valueOf(Color.GRAY)
    private var radius = -1
    private var mask: Drawable? = null

    fun colorStateList(colorStateList: ColorStateList?) = apply {
        if (colorStateList != null) this.colorStateList = colorStateList
    }

    fun radius(radius: Int) = apply { this.radius = radius }

    fun mask(mask: Drawable?) = apply { this.mask = mask }

    override fun build(): Drawable = RippleDrawable(colorStateList, drawable, mask).also {
        if (radius >= 0) it.radius = radius
    }
}
