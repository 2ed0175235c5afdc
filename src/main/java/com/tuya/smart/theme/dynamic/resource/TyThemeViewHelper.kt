package com.tuya.smart.theme.dynamic.resource

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.TypedValue

import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox

/**
 * These are drop-in TypedArray getters. In debug mode they resolve values through OptToolBox
 * against the application context; otherwise, or when no value is present, they delegate to the
 * TypedArray.
 */
object TyThemeViewHelper {

    @JvmStatic
    fun getColor(typedArray: TypedArray, index: Int, defValue: Int): Int {
        if (TyTheme.isDebug) {
            val value = TypedValue()
            // getValue returns false when the index holds no value, and that case falls through to
            // the TypedArray with defValue.
            val got = typedArray.getValue(index, value)
            if (got) {
                // An explicit @null yields defValue. A value OptToolBox cannot resolve yields 0,
                // not defValue.
                return if (value.type == TypedValue.TYPE_NULL) {
                    defValue
                } else {
                    OptToolBox.optColor(MicroContext.getApplication(), value)?.defaultColor ?: 0
                }
            }
        }
        // origin attribute
        return typedArray.getColor(index, defValue)
    }

    @JvmStatic
    fun getColorStateList(typedArray: TypedArray, index: Int): ColorStateList? {
        if (TyTheme.isDebug) {
            val value = TypedValue()
            val got = typedArray.getValue(index, value)
            if (got) {
                // This may return null when OptToolBox cannot resolve the value; the TypedArray is
                // not consulted in that case.
                return OptToolBox.optColor(MicroContext.getApplication(), value)
            }
        }
        // origin attribute
        return typedArray.getColorStateList(index)
    }

    @JvmStatic
    fun getDimension(typedArray: TypedArray, index: Int, defValue: Float): Float {
        if (TyTheme.isDebug) {
            val value = TypedValue()
            val got = typedArray.getValue(index, value)
            if (got) {
                // Types other than a dimension, such as attribute references, fall through to the
                // TypedArray.
                when {
                    value.type == TypedValue.TYPE_NULL -> return defValue
                    // An inline dimension uses the application's display metrics. For example,
                    // 16dp at density 2.0 gives 32.0.
                    value.type == TypedValue.TYPE_DIMENSION && value.resourceId == 0 -> return TypedValue.complexToDimension(
                        value.data,
                        MicroContext.getApplication().resources.displayMetrics
                    )

                    // A referenced dimension is resolved with the application's resources, not the
                    // array's.
                    value.type == TypedValue.TYPE_DIMENSION && value.resourceId != 0 -> return MicroContext.getApplication().resources.getDimension(value.resourceId)
                }
            }
        }
        return typedArray.getDimension(index, defValue)
    }

    @JvmStatic
    fun getDimensionPixelOffset(typedArray: TypedArray, index: Int, defValue: Int): Int {
        if (TyTheme.isDebug) {
            val value = TypedValue()
            val got = typedArray.getValue(index, value)
            if (got) {
                when {
                    value.type == TypedValue.TYPE_NULL -> return defValue
                    // The offset truncates: 5dp at density 1.5 is 7.5, giving 7.
                    value.type == TypedValue.TYPE_DIMENSION && value.resourceId == 0 -> return TypedValue.complexToDimensionPixelOffset(
                        value.data,
                        MicroContext.getApplication().resources.displayMetrics
                    )

                    value.type == TypedValue.TYPE_DIMENSION && value.resourceId != 0 -> return MicroContext.getApplication().resources.getDimensionPixelOffset(value.resourceId)
                }
            }
        }
        return typedArray.getDimensionPixelOffset(index, defValue)
    }

    @JvmStatic
    fun getDimensionPixelSize(typedArray: TypedArray, index: Int, defValue: Int): Int {
        if (TyTheme.isDebug) {
            val value = TypedValue()
            val got = typedArray.getValue(index, value)
            if (got) {
                when {
                    value.type == TypedValue.TYPE_NULL -> return defValue
                    // The size rounds and keeps any nonzero value at least 1 pixel: 5dp at density
                    // 1.5 is 7.5, giving 8.
                    value.type == TypedValue.TYPE_DIMENSION && value.resourceId == 0 -> return TypedValue.complexToDimensionPixelSize(
                        value.data,
                        MicroContext.getApplication().resources.displayMetrics
                    )

                    value.type == TypedValue.TYPE_DIMENSION && value.resourceId != 0 -> return MicroContext.getApplication().resources.getDimensionPixelSize(value.resourceId)
                }
            }
        }
        return typedArray.getDimensionPixelSize(index, defValue)
    }

    @JvmStatic
    fun getDrawable(typedArray: TypedArray, index: Int): Drawable? {
        if (TyTheme.isDebug) {
            val value = TypedValue()
            val got = typedArray.getValue(index, value)
            if (got) {
                // No theme is passed here, unlike the view handlers, which pass the view's theme.
                return OptToolBox.optDrawable(MicroContext.getApplication(), value, null)
            }
        }
        // origin attribute
        return typedArray.getDrawable(index)
    }

}
