// Stand-in for drawabletoolbox's shape builder (top.defaults:drawabletoolbox, not served; the kit
// carries its builders under this package): a GradientDrawable with the shape, ring, gradient,
// corners, size, solid, stroke and tint that the <shape> XML gives; rotate() wraps it in a
// level-driven RotateDrawable.
package com.tuya.smart.drawable.builder

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable

class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var innerRadius = -1
    private var innerRadiusRatio = -1f
    private var thickness = -1
    private var thicknessRatio = -1f
    private var useLevelForRing = false
    private var tint: Int? = null
    private var tintMode = PorterDuff.Mode.SRC_IN.ordinal
    private var useGradient = false
    private var useLevelForGradient = false
    private var gradientType = GradientDrawable.LINEAR_GRADIENT
    private var angle = 0
    private var centerX = 0.5f
    private var centerY = 0.5f
    private var startColor: Int? = null
    private var centerColor: Int? = null
    private var endColor: Int? = null
    private var gradientRadius = -1f
    private var cornerRadius = -1
    private var cornerRadii: IntArray? = null
    private var width = -1
    private var height = -1
    private var solidColorStateList: ColorStateList? = null
    private var strokeWidth = 0
    private var strokeColorStateList: ColorStateList? = null
    private var dashWidth = 0f
    private var dashGap = 0f
    private var rotate = false

    fun rotate() = apply { rotate = true }

    fun shape(shape: Int) = apply { this.shape = shape }

    fun innerRadius(innerRadius: Int) = apply { this.innerRadius = innerRadius }

    fun innerRadiusRatio(ratio: Float) = apply { innerRadiusRatio = ratio }

    fun thickness(thickness: Int) = apply { this.thickness = thickness }

    fun thicknessRatio(ratio: Float) = apply { thicknessRatio = ratio }

    fun useLevelForRing(use: Boolean) = apply { useLevelForRing = use }

    fun tint(tint: Int) = apply { this.tint = tint }

    fun tintMode(tintMode: Int) = apply { this.tintMode = tintMode }

    fun gradient(use: Boolean) = apply { useGradient = use }

    fun useLevelForGradient(use: Boolean) = apply { useLevelForGradient = use }

    fun gradientType(type: Int) = apply { gradientType = type }

    fun linearGradient() = apply { gradientType = GradientDrawable.LINEAR_GRADIENT }

    fun angle(angle: Int) = apply { this.angle = angle }

    fun centerX(centerX: Float) = apply { this.centerX = centerX }

    fun centerY(centerY: Float) = apply { this.centerY = centerY }

    fun startColor(color: Int) = apply { startColor = color }

    fun centerColor(color: Int) = apply { centerColor = color }

    fun endColor(color: Int) = apply { endColor = color }

    fun gradientRadiusInPixel(radius: Int) = apply { gradientRadius = radius.toFloat() }

    fun gradientRadiusInFraction(fraction: Float) = apply { gradientRadius = fraction }

    fun cornerRadius(radius: Int) = apply {
        cornerRadius = radius
        cornerRadii = null
    }

    fun cornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) = apply {
        cornerRadii = intArrayOf(topLeft, topRight, bottomRight, bottomLeft)
        cornerRadius = -1
    }

    fun size(width: Int, height: Int) = apply {
        this.width = width
        this.height = height
    }

    fun solidColorStateList(colors: ColorStateList) = apply { solidColorStateList = colors }

    fun strokeWidth(width: Int) = apply { strokeWidth = width }

    fun strokeColorStateList(colors: ColorStateList) = apply { strokeColorStateList = colors }

    fun dashWidth(width: Int) = apply { dashWidth = width.toFloat() }

    fun dashGap(gap: Int) = apply { dashGap = gap.toFloat() }

    fun build(): Drawable {
        val d = GradientDrawable()
        d.shape = shape
        if (shape == GradientDrawable.RING) {
            if (innerRadius >= 0) d.innerRadius = innerRadius
            if (innerRadiusRatio > 0) d.innerRadiusRatio = innerRadiusRatio
            if (thickness >= 0) d.thickness = thickness
            if (thicknessRatio > 0) d.thicknessRatio = thicknessRatio
            d.setUseLevel(useLevelForRing)
        }
        if (useGradient) {
            d.gradientType = gradientType
            d.orientation = orientationOf(angle)
            d.setGradientCenter(centerX, centerY)
            if (gradientRadius >= 0) d.gradientRadius = gradientRadius
            d.setUseLevel(useLevelForGradient)
            val colors = listOfNotNull(startColor, centerColor, endColor)
            if (colors.size >= 2) d.colors = colors.toIntArray()
        } else {
            solidColorStateList?.let { d.color = it }
        }
        cornerRadii?.let { r ->
            d.cornerRadii = floatArrayOf(
                r[0].toFloat(), r[0].toFloat(), r[1].toFloat(), r[1].toFloat(),
                r[2].toFloat(), r[2].toFloat(), r[3].toFloat(), r[3].toFloat()
            )
        }
        if (cornerRadius >= 0) d.cornerRadius = cornerRadius.toFloat()
        if (width >= 0 || height >= 0) d.setSize(width, height)
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, strokeColorStateList ?: ColorStateList.valueOf(0), dashWidth, dashGap)
        }
        tint?.let {
            d.setTint(it)
            d.setTintMode(PorterDuff.Mode.values().find { m -> m.ordinal == tintMode })
        }
        if (!rotate) return d
        return RotateDrawable().also {
            it.drawable = d
            it.fromDegrees = 0f
            it.toDegrees = 360f
        }
    }

    /** The <gradient> angle, a multiple of 45 counter-clockwise from left-to-right. */
    private fun orientationOf(angle: Int): GradientDrawable.Orientation = when (((angle % 360) + 360) % 360) {
        45 -> GradientDrawable.Orientation.BL_TR
        90 -> GradientDrawable.Orientation.BOTTOM_TOP
        135 -> GradientDrawable.Orientation.BR_TL
        180 -> GradientDrawable.Orientation.RIGHT_LEFT
        225 -> GradientDrawable.Orientation.TR_BL
        270 -> GradientDrawable.Orientation.TOP_BOTTOM
        315 -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }
}
