/*
 * Sends a parsed drawable element to the extension builder for its tag, so each supported XML
 * drawable kind has one builder function. Elements flagged by isUnsupportedElement, and tags with
 * no branch, give null. The list overload lets wrapper builders take their inner drawable from
 * their child elements. OptToolBox.optDrawable calls back into the single-element form for .xml
 * resources, so assembly can recurse through referenced files.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.tuya.smart.theme.dynamic.resource.bean.Element
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_BITMAP
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_CLIP
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_COLOR
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_INSET
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_LAYER_LIST
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_LEVEL_LIST
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_NINE_PATCH
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_RIPPLE
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_ROTATE
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_SCALE
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_SELECTOR
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_SHAPE
import com.tuya.smart.theme.dynamic.resource.core.TagConst.TAG_TRANSITION
import com.tuya.smart.theme.dynamic.resource.extension.bitmapDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.clipDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.colorDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.insetDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.isUnsupportedElement
import com.tuya.smart.theme.dynamic.resource.extension.layerListDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.levelListDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.ninePatchDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.rippleDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.rotateDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.scaleDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.shapeDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.stateListDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.transitionDrawableAssemble

object DrawableAssembler {

    fun assemble(context: Context, element: Element, theme: Resources.Theme?): Drawable? {
        // The unsupported check runs before the tag dispatch, so even a known tag can give null
        // when isUnsupportedElement rejects it.
        if (isUnsupportedElement(element)) return null
        // Tags are compared by exact string equality, so "Shape" or "layer_list" fall to the null
        // branch.
        return when (element.tag) {
            TAG_BITMAP -> bitmapDrawableAssemble(context, element, theme)
            TAG_CLIP -> clipDrawableAssemble(context, element, theme)
            TAG_SCALE -> scaleDrawableAssemble(context, element, theme)
            TAG_INSET -> insetDrawableAssemble(context, element, theme)
            // ColorAssembler also handles the selector tag, so the kind of result built depends on
            // which assembler the caller picks.
            TAG_SELECTOR -> stateListDrawableAssemble(context, element, theme)
            TAG_LAYER_LIST -> layerListDrawableAssemble(context, element, theme)
            TAG_LEVEL_LIST -> levelListDrawableAssemble(context, element, theme)
            TAG_TRANSITION -> transitionDrawableAssemble(context, element, theme)
            TAG_RIPPLE -> rippleDrawableAssemble(context, element, theme)
            TAG_COLOR -> colorDrawableAssemble(context, element, theme)
            TAG_SHAPE -> shapeDrawableAssemble(context, element, theme)
            // Nine-patch is the only branch built without the theme.
            TAG_NINE_PATCH -> ninePatchDrawableAssemble(context, element)
            TAG_ROTATE -> rotateDrawableAssemble(context, element, theme)
            else -> null
        }
    }

    /**
     * A wrapper's inner drawable, given as its child elements: the first child that assembles.
     */
    fun assemble(context: Context, elements: List<Element>, theme: Resources.Theme?): Drawable? =
        elements.asSequence().mapNotNull { assemble(context, it, theme) }.firstOrNull()
}
