/*
 * Turns a parsed selector element into a ColorStateList. Each item child adds one color and one
 * state spec to a ColorStateListBuilder, in child order, so an earlier item wins when several
 * match. Any element that is not a selector gives null.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.StateSet
import com.tuya.smart.drawable.builder.ColorStateListBuilder
import com.tuya.smart.theme.dynamic.resource.bean.Element
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_ITEM
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_SELECTOR

object ColorAssembler {

    fun assemble(context: Context, element: Element, theme: Resources.Theme?): ColorStateList? {
        if (element.tag != TAG_SELECTOR) return null
        val builder = ColorStateListBuilder()
        element.children.forEach { child ->
            if (child.tag == TAG_ITEM) {
                val color = child.attributes.firstOrNull { it.name == "color" }?.let {
                    // A missing or unresolvable color falls back to 0.
                    OptToolBox.optColor(context, it.value, theme)?.defaultColor
                } ?: 0
                // an item without state attributes matches every state
                val state = if (child.attributes.firstOrNull { it.name.contains("state_") } == null) {
                    StateSet.WILD_CARD
                } else {
                    // Each non-color attribute becomes an android attr id, negated when its value
                    // is not "true". For example, state_pressed="false" gives minus that id,
                    // meaning not pressed.
                    child.attributes.filter { it.name != "color" }.map {
                        (if (it.value.toBoolean()) 1 else -1) * OptToolBox.optId(context, it.name, "attr")
                    }.toIntArray()
                }
                builder.addState(color, state)
            }
        }
        return builder.build()
    }

}
