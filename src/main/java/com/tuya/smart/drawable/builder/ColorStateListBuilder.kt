/*
 * Accumulates parallel arrays of state specs and colors, one entry per addState call.
 */
package com.tuya.smart.drawable.builder

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

/**
 * Simple builder for [android.content.res.ColorStateList].
 */
class ColorStateListBuilder {

    private var mStateSpecs: Array<IntArray> = arrayOf()

    private var mColors: IntArray = intArrayOf()

    /**
     * Each call copies both arrays with one more element, keeping spec i paired with color i.
     * Since ColorStateList uses the first matching spec, add the most specific states first.
     */
    fun addState(@ColorInt color: Int, states: IntArray) = apply {
        mStateSpecs = mStateSpecs.plus(states)
        mColors = mColors.plus(color)
    }

    fun build(): ColorStateList {
        return ColorStateList(mStateSpecs, mColors)
    }
}
