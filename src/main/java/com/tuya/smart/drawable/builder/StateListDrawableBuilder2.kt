/*
 * Collects drawable-to-state-set pairs in insertion order and turns them into a StateListDrawable;
 * build empties the map, so a second build without new addState calls returns an empty drawable.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class StateListDrawableBuilder2 {
    private val mStateDrawableHashMap = LinkedHashMap<Drawable, IntArray>(8)

    private fun setupStateListDrawable(drawable: StateListDrawable) {
        mStateDrawableHashMap.forEach { (stateDrawable, stateSet) ->
            drawable.addState(stateSet, stateDrawable)
        }
        mStateDrawableHashMap.clear()
    }

    fun build(): StateListDrawable {
        return StateListDrawable().apply {
            setupStateListDrawable(this)
        }
    }

    fun addState(drawable: Drawable, states: IntArray): StateListDrawableBuilder2 {
        // Adding the same drawable again replaces its states but keeps its first position.
        mStateDrawableHashMap[drawable] = states
        return this
    }
}
