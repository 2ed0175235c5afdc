// Stand-in for a drawabletoolbox builder (top.defaults:drawabletoolbox, not served; the kit carries its builders under this package):
// a LevelListDrawable from drawables with their level ranges.
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable

class LevelListDrawableBuilder {
    class Level(val drawable: Drawable) {
        var min = 0
        var max = 0
    }

    private val levels = mutableListOf<Level>()

    fun addLevel(level: Level) = apply { levels.add(level) }

    fun build(): Drawable = LevelListDrawable().also { list ->
        levels.forEach { list.addLevel(it.min, it.max, it.drawable) }
    }
}
