/*
 * Turns a parsed drawable description (an Element with a tag, attributes and child elements) into
 * Android Drawable objects, through extension functions on DrawableAssembler. The assemblers feed
 * attribute values, converted by OptToolBox into pixels, floats, gravity flags, colors or resource
 * ids, into a matching builder and return its build() result. Container drawables resolve each
 * child through itemAssemble. itemAssemble either looks up a referenced drawable, recurses into
 * the assembler's assemble for nested children, or falls back to a color drawable. Shape elements
 * pass each child tag to a property helper, and all of these helpers mutate the same
 * DrawableBuilder. Several assemblers substitute a fully transparent ColorDrawable where a child
 * cannot be resolved.
 */
package com.tuya.smart.theme.dynamic.resource.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.StateSet

import com.tuya.smart.drawable.builder.BitmapDrawableBuilder
import com.tuya.smart.drawable.builder.ClipDrawableBuilder
import com.tuya.smart.drawable.builder.ColorDrawableBuilder
import com.tuya.smart.drawable.builder.DrawableBuilder
import com.tuya.smart.drawable.builder.InsetDrawableBuilder
import com.tuya.smart.drawable.builder.LayerDrawableBuilder
import com.tuya.smart.drawable.builder.LevelListDrawableBuilder
import com.tuya.smart.drawable.builder.RippleDrawableBuilder
import com.tuya.smart.drawable.builder.RotateDrawableBuilder
import com.tuya.smart.drawable.builder.ScaleDrawableBuilder
import com.tuya.smart.drawable.builder.StateListDrawableBuilder2
import com.tuya.smart.drawable.builder.TransitionDrawableBuilder
import com.tuya.smart.theme.dynamic.resource.bean.Attribute
import com.tuya.smart.theme.dynamic.resource.bean.Element
import com.tuya.smart.theme.dynamic.resource.core.DrawableAssembler
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox

/**
 * Tags listed here are only reported by isUnsupportedElement; no assembler in this file builds
 * them.
 */
private val UNSUPPORTED_ELEMENT = listOf(
    "animated-rotate",
    "animation-list",
    "animated-selector"
)

/**
 * Only children tagged "item" become layers, in document order. An item whose itemAssemble result
 * is null is dropped, so the transition can have fewer layers than items.
 */
fun DrawableAssembler.transitionDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val builder = TransitionDrawableBuilder()
    element.children
        .filter { it.tag == "item" }
        .forEach {
            val drawable = itemAssemble(context, it, theme)
            drawable?.let {
                builder.addDrawable(drawable)
            }
        }
    return builder.build()
}

/**
 * Each resolvable item becomes one Level. minLevel and maxLevel are parsed with toInt, so a value
 * such as "2.5" throws NumberFormatException. A bound that is not given keeps whatever Level
 * starts with.
 */
fun DrawableAssembler.levelListDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val builder = LevelListDrawableBuilder()
    element.children
        .filter { it.tag == "item" }
        .forEach { child ->
            val drawable = itemAssemble(context, child, theme)
            drawable?.let {
                val level = LevelListDrawableBuilder.Level(drawable)
                child.attributes.forEach { attr ->
                    when (attr.name) {
                        "minLevel" -> level.min = attr.value.toInt()
                        "maxLevel" -> level.max = attr.value.toInt()
                    }
                }
                builder.addLevel(level)
            }
        }
    return builder.build()
}

fun DrawableAssembler.ninePatchDrawableAssemble(
    context: Context,
    element: Element
): Drawable {
    // Nine-patch is not supported; a transparent placeholder is returned.
    return createSpaceDrawable()
}

/**
 * Nested children are assembled first as the rotated content. A "drawable" attribute found later
 * in the loop is passed to builder.drawable after that. The defaults describe a full turn from 0
 * to 360 degrees about the centre, 0.5 and 0.5.
 */
fun DrawableAssembler.rotateDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val builder = RotateDrawableBuilder()
    // Starts true so the default 0.5 pivots count as relative. pivotX and pivotY share this one
    // flag, so the pivot read last decides it for both; for example pivotX="50%" followed by
    // pivotY="10" leaves it false.
    var isPercent = true
    if (element.children.isNotEmpty()) {
        val drawable = assemble(context, element.children.toList(), theme)
        drawable?.let {
            builder.drawable(it)
        }
    }
    var fromDegree = 0f
    var toDegree = 360f
    var pivotX = 0.5f
    var pivotY = 0.5f
    element.attributes.forEach { attr ->
        when (attr.name) {
            "fromDegrees" -> fromDegree = OptToolBox.optFloat(attr.value)
            "toDegrees" -> toDegree = OptToolBox.optFloat(attr.value)
            "pivotX" -> {
                isPercent = attr.value.contains("%")
                pivotX = OptToolBox.optFloat(attr.value)
            }
            "pivotY" -> {
                isPercent = attr.value.contains("%")
                pivotY = OptToolBox.optFloat(attr.value)
            }
            "drawable" -> {
                // An unresolvable reference becomes an empty ColorDrawable rather than null.
                builder.drawable(
                    OptToolBox.optDrawable(context, attr.value, theme) ?: ColorDrawable()
                )
            }

        }
    }
    // Applied only after the loop, so every attribute has been read regardless of its order in the
    // element.
    builder.degree(fromDegree, toDegree)
    builder.pivot(pivotX, pivotY)
    builder.applyRelative(isPercent)
    return builder.build()
}


/**
 * Each "item" child becomes one entry, added in document order, pairing its drawable with an int
 * array of state attribute ids.
 */
fun DrawableAssembler.stateListDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val builder = StateListDrawableBuilder2()
    val items = element.children.filter { it.tag == "item" }
    items.forEach {
        val item = itemAssemble(context, it, theme)
        // This only tests whether any attribute name contains "state_". If none does, the item is
        // given StateSet.WILD_CARD and matches every state.
        val state = it.attributes.find { attr ->
            attr.name.contains("state_")
        }
        val states = if (state == null) {
            StateSet.WILD_CARD
        } else {
            // Every attribute other than drawable and color is looked up as an "attr" resource id,
            // and its sign comes from the attribute value.
            it.attributes.filter { attr ->
                attr.name != "drawable" && attr.name != "color"
            }.map { attr ->
                val attrResId = OptToolBox.optId(context, attr.name, "attr")
                // toBoolean is true only for "true", ignoring case, so any other text such as "1"
                // or "yes" produces a negative id.
                val isEnabled = attr.value.toBoolean()
                // A negative id marks a state that must not be set
                if (!isEnabled) -attrResId else attrResId
            }.toIntArray()
        }
        // An item whose drawable cannot be resolved is skipped, even though its states were
        // already computed.
        if (item != null) {
            builder.addState(item, states)
        }
    }
    return builder.build()
}

/**
 * Nested children give the scaled content first, and a later "drawable" attribute is passed to
 * builder.drawable again. An unresolvable reference there becomes the transparent placeholder.
 * level is parsed with toInt.
 */
fun DrawableAssembler.scaleDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val builder = ScaleDrawableBuilder()
    if (element.children.isNotEmpty()) {
        val drawable = assemble(context, element.children.toList(), theme)
        drawable?.let {
            builder.drawable(it)
        }
    }
    element.attributes.forEach {
        when (it.name) {
            "drawable" -> builder.drawable(
                OptToolBox.optDrawable(context, it.value, theme)
                    ?: createSpaceDrawable()
            )
            "scaleHeight" -> builder.scaleHeight(OptToolBox.optFloat(it.value))
            "scaleWidth" -> builder.scaleWidth(OptToolBox.optFloat(it.value))
            "scaleGravity" -> builder.scaleGravity(OptToolBox.optGravity(it.value))
            "level" -> builder.level(it.value.toInt())
        }
    }
    return builder.build()
}

/**
 * Writes gradient settings into the caller's builder instead of returning a drawable.
 * gradient(true) is always set, even when no gradient attributes follow.
 */
fun DrawableAssembler.gradientPropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    builder: DrawableBuilder,
    theme: Resources.Theme?
) {
    builder.gradient(true)
    with(attributes) {
        forEach {
            when (it.name) {
                "useLevel" -> {
                    builder.useLevelForGradient(it.value.toBoolean())
                }
                "type" -> {
                    builder.gradientType(it.value.toInt())
                }
                "angle" -> {
                    // Parsed as a float and then truncated, so "45.7" becomes 45.
                    builder.angle(it.value.toFloat().toInt())
                }
                "centerX" -> {
                    builder.centerX(OptToolBox.optFloat(it.value))
                }
                "centerY" -> {
                    builder.centerY(OptToolBox.optFloat(it.value))
                }
                "centerColor" -> {
                    // Only the default color of the resolved color state list is used, so
                    // per-state colors are discarded. The same holds for start and end colors, and
                    // unresolvable colors are simply not set.
                    OptToolBox.optColor(context, it.value, theme)?.let { color ->
                        builder.centerColor(color.defaultColor)
                    }
                }
                "startColor" -> {
                    OptToolBox.optColor(context, it.value, theme)?.let { color ->
                        builder.startColor(color.defaultColor)
                    }
                }

                "endColor" -> {
                    OptToolBox.optColor(context, it.value, theme)?.let { color ->
                        builder.endColor(color.defaultColor)
                    }
                }
                "gradientRadius" -> {
                    // A value containing "dip" is converted to pixels. Anything else, for example
                    // "0.5", goes through optFloat as a fraction.
                    if (it.value.contains("dip")) {
                        builder.gradientRadiusInPixel(OptToolBox.optPx(context, it.value))
                    } else {
                        builder.gradientRadiusInFraction(OptToolBox.optFloat(it.value))
                    }
                }
            }
        }
        // Linear is chosen only when no "type" attribute exists at all. This runs after the loop,
        // so an explicit type is never overridden.
        val gradientType = attributes.find { it.name == "type" }
        if (gradientType == null) {
            builder.linearGradient()
        }
    }
}

/**
 * Maps bitmap attributes one by one onto the builder. tintMode, tileModeX and tileModeY must be
 * integer codes, because toInt throws on names.
 */
fun DrawableAssembler.bitmapDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val builder = BitmapDrawableBuilder()
    element.attributes.forEach {
        when (it.name) {
            "src" -> {
                builder.drawable(
                    OptToolBox.optDrawable(context, it.value, theme)
                        ?: ColorDrawable()
                )
            }
            "antialias" -> builder.antialias(it.value.toBoolean())
            "dither" -> builder.dither(it.value.toBoolean())
            "filter" -> builder.filter(it.value.toBoolean())
            "tint" -> {
                // An unresolvable tint becomes 0, which as an ARGB int is fully transparent.
                builder.tint(
                    OptToolBox.optColor(context, it.value, theme)?.defaultColor ?: 0
                )
            }
            "gravity" -> builder.gravity(OptToolBox.optGravity(it.value))
            "isAutoMirrored" -> builder.isAutoMirrored(it.value.toBoolean())

            "tintMode" -> builder.tintMode(it.value.toInt())
            "mipMap" -> builder.mipMap(it.value.toBoolean())
            "tileModeX" -> builder.tileModeX(it.value.toInt())
            "tileModeY" -> builder.tileModeY(it.value.toInt())
        }
    }
    return builder.build()
}


/**
 * Used directly and as the last fallback of itemAssemble. Without a "color" attribute the builder
 * is built with no color set. An unresolvable color becomes 0.
 */
fun DrawableAssembler.colorDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val builder = ColorDrawableBuilder()
    if (element.attributes.isEmpty()) return builder.build()
    element.attributes.find { it.name == "color" }
        ?.let {
            builder.color(OptToolBox.optColor(context, it.value, theme)?.defaultColor ?: 0)
        }
    return builder.build()
}

/**
 * Converts the corner attributes to pixels and writes them into the caller's builder. A "radius"
 * attribute wins over all per-corner values whatever their order; for example radius="4dp" with
 * topLeftRadius="8dp" gives four corners of 4dp in pixels.
 */
fun DrawableAssembler.cornerPropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    builder: DrawableBuilder
) {
    var isUseRadius = false
    var radius = 0
    // Index order is top-left, top-right, bottom-right, bottom-left, the same order passed to
    // cornerRadii. A corner that is not given stays 0.
    var radii = Array(4) { 0 }
    with(attributes) {
        forEach {
            when (it.name) {
                "radius" -> {
                    isUseRadius = true
                    radius = OptToolBox.optPx(context, it.value)
                }
                "topLeftRadius" -> {
                    radii[0] = OptToolBox.optPx(context, it.value)
                }
                "topRightRadius" -> {
                    radii[1] = OptToolBox.optPx(context, it.value)
                }
                "bottomRightRadius" -> {
                    radii[2] = OptToolBox.optPx(context, it.value)
                }
                "bottomLeftRadius" -> {
                    radii[3] = OptToolBox.optPx(context, it.value)
                }
            }
        }
        if (isUseRadius) {
            builder.cornerRadius(radius)
        } else {
            builder.cornerRadii(radii[0], radii[1], radii[2], radii[3])
        }
    }
}

/**
 * Precedence is a "drawable" attribute, then nested children, then a color drawable. When a
 * "drawable" attribute exists its lookup result is returned as is, even if null, without trying
 * children. Only the first two branches can return null.
 */
fun DrawableAssembler.itemAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable? {
    val drawable = element.attributes.find { it.name == "drawable" }
    if (drawable != null) {
        return OptToolBox.optDrawable(context, drawable.value, theme)
    }
    if (element.children.isNotEmpty()) {
        return assemble(context, element.children.toList(), theme)
    }
    return colorDrawableAssemble(context, element, theme)
}

/**
 * The wrapped content comes from itemAssemble on the inset element itself, so its own "drawable"
 * attribute or children supply it.
 */
fun DrawableAssembler.insetDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val builder = InsetDrawableBuilder()
    val drawable = itemAssemble(context, element, theme)
    // A single dimension-valued side switches the whole inset to pixels. Fractional sides are then
    // dropped: insetTop="4dp" with insetLeft="0.1" gives inset(0, px of 4dp, 0, 0).
    var isPx = false
    var insetTop = 0
    var insetLeft = 0
    var insetRight = 0
    var insetBottom = 0

    var fracTop = 0f
    var fracLeft = 0f
    var fracRight = 0f
    var fracBottom = 0f
    with(element.attributes) {
        for (attr in this) {
            when (attr.name) {
                "insetTop" -> {
                    if (OptToolBox.isDpVale(context, attr.value)) {
                        insetTop = OptToolBox.optPx(context, attr.value)
                        isPx = true
                    } else {
                        fracTop = OptToolBox.optFloat(attr.value)
                    }
                }
                "insetLeft" -> {
                    if (OptToolBox.isDpVale(context, attr.value)) {
                        insetLeft = OptToolBox.optPx(context, attr.value)
                        isPx = true
                    } else {
                        fracLeft = OptToolBox.optFloat(attr.value)
                    }
                }
                "insetRight" -> {
                    if (OptToolBox.isDpVale(context, attr.value)) {
                        insetRight = OptToolBox.optPx(context, attr.value)
                        isPx = true
                    } else {
                        fracRight = OptToolBox.optFloat(attr.value)
                    }
                }
                "insetBottom" -> {
                    if (OptToolBox.isDpVale(context, attr.value)) {
                        insetBottom = OptToolBox.optPx(context, attr.value)
                        isPx = true
                    } else {
                        fracBottom = OptToolBox.optFloat(attr.value)
                    }
                }
            }
        }
    }
    if (!isPx) {
        builder.insetFraction(fracLeft, fracTop, fracRight, fracBottom)
    } else {
        builder.inset(insetLeft, insetTop, insetRight, insetBottom)
    }
    // Missing content is replaced by the transparent placeholder, so the builder always receives a
    // drawable.
    if (drawable != null) {
        builder.drawable(drawable)
    } else {
        builder.drawable(createSpaceDrawable())
    }
    return builder.build()
}


/**
 * Both dimensions are always passed to size, and a missing one is 0.
 */
fun DrawableAssembler.sizePropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    builder: DrawableBuilder
) {
    var width = 0
    var height = 0
    with(attributes) {
        forEach {
            when (it.name) {
                "width" -> {
                    width = OptToolBox.optPx(context, it.value)
                }
                "height" -> {
                    height = OptToolBox.optPx(context, it.value)
                }
            }
        }
        builder.size(width, height)
    }
}

/**
 * Only the first attribute is examined. If it is not "color", nothing is set, even when a color
 * appears later. Unlike the gradient colors, the whole color state list is kept.
 */
fun DrawableAssembler.solidPropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    builder: DrawableBuilder,
    theme: Resources.Theme?
) {
    if (attributes.isEmpty()) return
    val attr = attributes[0]
    if (attr.name != "color") return
    OptToolBox.optColor(context, attr.value, theme)?.let {
        builder.solidColorStateList(it)
    }
}

/**
 * Each attribute is forwarded on its own, in order, and attributes that are not given leave the
 * builder untouched. An unresolvable color sets no stroke color.
 */
fun DrawableAssembler.strokePropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    builder: DrawableBuilder,
    theme: Resources.Theme?
) {
    with(attributes) {
        forEach {
            when (it.name) {
                "dashWidth" -> {
                    builder.dashWidth(OptToolBox.optPx(context, it.value))
                }
                "dashGap" -> {
                    builder.dashGap(OptToolBox.optPx(context, it.value))
                }
                "width" -> {
                    builder.strokeWidth(OptToolBox.optPx(context, it.value))
                }
                "color" -> {
                    OptToolBox.optColor(context, it.value, theme)?.let { colorStateList ->
                        builder.strokeColorStateList(colorStateList)
                    }

                }
            }
        }
    }
}

/**
 * Content comes from itemAssemble on the clip element itself, with the transparent placeholder
 * when that yields null.
 */
fun DrawableAssembler.clipDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val builder = ClipDrawableBuilder()
    val drawable = itemAssemble(context, element, theme)
    with(element.attributes) {
        forEach { attr ->
            when (attr.name) {
                "gravity" -> builder.gravity(OptToolBox.optGravity(attr.value))
                "clipOrientation" -> {
                    // The "0x" prefix is removed and the rest is parsed as decimal, so "0x1" gives
                    // 1 but "0x10" gives 10, not 16.
                    builder.clipOrientation(attr.value.replace("0x", "").toInt())
                }
            }
        }
    }
    if (drawable != null) builder.drawable(drawable) else builder.drawable(createSpaceDrawable())
    return builder.build()
}

/**
 * The ripple color may be null when it cannot be resolved, because the optColor result is passed
 * through unchanged.
 */
fun DrawableAssembler.rippleDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val builder = RippleDrawableBuilder()
    element.attributes.forEach { attr ->
        when (attr.name) {
            "color" -> builder.colorStateList(OptToolBox.optColor(context, attr.value, theme))
            "radius" -> builder.radius(OptToolBox.optPx(context, attr.value))
        }
    }
    element.children
        .filter { it.tag == "item" }
        .forEach {
            val drawable = itemAssemble(context, it, theme)
            // The item with the android mask id is the ripple's mask; of the others, an item that
            // cannot be resolved is replaced by a transparent placeholder rather than being skipped.
            if (it.attributes.any { attr -> attr.name == "id" && attr.value == "@${android.R.id.mask}" }) {
                // The mask is passed even when it resolved to null.
                builder.mask(drawable)
            } else if (drawable != null) {
                builder.drawable(drawable)
            } else {
                builder.drawable(createSpaceDrawable())
            }
        }
    // With no children at all, a placeholder content layer is added. Children that are all
    // non-item tags add nothing.
    if (element.children.isEmpty()) {
        builder.drawable(createSpaceDrawable())
    }
    return builder.build()
}

/**
 * Layers follow the order of the "item" children. Non-item children, and items that cannot be
 * resolved, are skipped together with their size, gravity and inset attributes. The layout calls
 * are issued right after add for the same item.
 */
fun DrawableAssembler.layerListDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val builder = LayerDrawableBuilder()
    with(element.children) {
        forEach {
            if (it.tag == "item") {
                val drawable = itemAssemble(context, it, theme)
                if (drawable != null) {
                    builder.add(drawable)
                    it.attributes.forEach { attr ->
                        when (attr.name) {
                            "width" -> {
                                builder.width(OptToolBox.optPx(context, attr.value))
                            }
                            "height" -> {
                                builder.height(OptToolBox.optPx(context, attr.value))
                            }
                            "gravity" -> {
                                builder.gravity(OptToolBox.optGravity(attr.value))
                            }
                            "left" -> {
                                builder.insetLeft(OptToolBox.optPx(context, attr.value))
                            }
                            "top" -> {
                                builder.insetTop(OptToolBox.optPx(context, attr.value))
                            }
                            "right" -> {
                                builder.insetRight(OptToolBox.optPx(context, attr.value))
                            }
                            "bottom" -> {
                                builder.insetBottom(OptToolBox.optPx(context, attr.value))
                            }
                            "start" -> {
                                builder.insetStart(OptToolBox.optPx(context, attr.value))
                            }
                            "end" -> {
                                builder.insetEnd(OptToolBox.optPx(context, attr.value))
                            }
                        }
                    }
                }
            }
        }
    }
    return builder.build()
}

/**
 * Shape-level attributes are applied first, then each child tag is passed to its property helper
 * on the same builder. Unknown child tags are ignored. shape and tintMode must be integer codes
 * for toInt.
 */
fun DrawableAssembler.shapeDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val builder = DrawableBuilder()
    builder.rotate()
    with(element) {
        attributes.forEach {
            when (it.name) {
                "shape" -> builder.shape(it.value.toInt())
                "innerRadius" -> builder.innerRadius(OptToolBox.optPx(context, it.value))
                "innerRadiusRatio" -> builder.innerRadiusRatio(it.value.toFloat())
                "thickness" -> builder.thickness(OptToolBox.optPx(context, it.value))
                "thicknessRatio" -> builder.thicknessRatio(it.value.toFloat())
                "useLevel" -> builder.useLevelForRing(it.value.toBoolean())
                "tint" -> {
                    builder.tint(OptToolBox.optColor(context, it.value, theme)?.defaultColor ?: 0)
                }
                "tintMode" -> builder.tintMode(it.value.toInt())
            }
        }
        // A repeated child tag, such as two "solid" elements, calls its helper again on the shared
        // builder.
        children.forEach {
            when (it.tag) {
                "gradient" -> gradientPropertyBuilder(context, it.attributes, builder, theme)
                "corners" -> cornerPropertyBuilder(context, it.attributes, builder)
                "size" -> sizePropertyBuilder(context, it.attributes, builder)
                "solid" -> solidPropertyBuilder(context, it.attributes, builder, theme)
                "stroke" -> strokePropertyBuilder(context, it.attributes, builder, theme)
            }
        }
    }
    return builder.build()
}

/**
 * Checks the tag against UNSUPPORTED_ELEMENT only; attributes and children are not examined.
 */
fun DrawableAssembler.isUnsupportedElement(element: Element): Boolean {
    return UNSUPPORTED_ELEMENT.contains(element.tag)
}

/**
 * Fully transparent color drawable, used wherever a child or reference yields no drawable.
 */
private fun DrawableAssembler.createSpaceDrawable() =
    ColorDrawable(Color.parseColor("#00000000"))
