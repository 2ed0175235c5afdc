/*
 * Converts the compiled string forms in parsed theme XML into Android values. These are "#"
 * literals, "@<id>" resource ids, "?<id>" theme attributes, and px or dip sizes. For colors and
 * drawables, the string prefix decides how a TypedValue is filled, and a TypedValue overload then
 * turns it into the result. Drawable lookup loops back through XmlParser and DrawableAssembler
 * when the resource is an .xml file. Ids after "@" or "?" must be decimal integers, since toInt
 * throws on anything else.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.tuya.smart.drawable.builder.ColorDrawableBuilder

object OptToolBox {

    // pads short "#..." values with zeros after the "#" so they can be parsed as colors
    private fun optFixedColor(colorCompileValue: String): String =
        if (colorCompileValue.startsWith("#")) {
            // Zeros go right after "#" until the string is nine characters long, so the given
            // digits stay at the low end. For example, "#ABC" (4 chars) gets 5 zeros and becomes
            // "#00000ABC", which parseColor reads as 8 hex digits with alpha 00.
            when (colorCompileValue.length) {
                2 -> String.format(
                    "#" + "0".repeat(9 - colorCompileValue.length) + "%s",
                    colorCompileValue.substring(1)
                )

                3, 4, 5, 6, 7 -> String.format(
                    "#" + "0".repeat(9 - colorCompileValue.length) + "%s",
                    colorCompileValue.substring(1)
                )

                // "#1234567" gets one zero and becomes "#01234567". Strings of 9 or more
                // characters pass through unchanged.
                8 -> String.format("#0%s", colorCompileValue.substring(1))

                else -> colorCompileValue
            }
        } else {
            colorCompileValue
        }

    /**
     * Prefixes are checked before unit suffixes, so "@..." and "?..." never reach the px or dip
     * parsing. A string in none of the four forms gives 0.
     */
    fun optPx(context: Context, dpCompileValue: String): Int {
        return when {
            dpCompileValue.startsWith("@") -> {
                context.resources.getDimension(dpCompileValue.replace("@", "").toInt()).toInt()
            }

            dpCompileValue.startsWith("?") -> {
                val attr = dpCompileValue.replace("?", "").toInt()
                val value = TypedValue()
                // Resolution uses the context's own theme, not a passed one. Any result that is
                // not a dimension gives 0.
                if (context.theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_DIMENSION) {
                    optPx(context, value).toInt()
                } else {
                    0
                }
            }

            dpCompileValue.contains("px") -> {
                // "12.7px" parses to 12.7 and truncates to 12.
                dpCompileValue.replace("px", "").toFloat().toInt()
            }

            dpCompileValue.contains("dip") -> {
                dp2px(context, dpCompileValue.replace("dip", "").toFloat())
            }

            else -> {
                0
            }
        }
    }

    /**
     * With a theme, the id is first tried as an attribute and, if that fails, read as a plain
     * resource id. This lets callers pass either kind of id.
     */
    fun optTypedValue(id: Int, context: Context, theme: Resources.Theme?): TypedValue {
        val value = TypedValue()
        theme?.run {
            if (!this.resolveAttribute(id, value, true)) {
                context.resources.getValue(id, value, true)
            }
        } ?: run {
            context.resources.getValue(id, value, true)
        }
        return value
    }

    fun optPx(context: Context, outValue: TypedValue): Float {
        if (outValue.type == TypedValue.TYPE_DIMENSION) {
            // getDimension applies the unit stored in the value, so a dp dimension is scaled by
            // the display density.
            return outValue.getDimension(context.resources.displayMetrics)
        }
        return 0f
    }

    fun optDrawable(context: Context, outValue: TypedValue, theme: Resources.Theme?): Drawable? {
        var drawable: Drawable? = null
        // A string-typed value holds a file path. Only the .xml and .png endings are handled; any
        // other ending leaves the result null.
        if (outValue.type == TypedValue.TYPE_STRING) {
            val path = outValue.string
            if (path.endsWith(".xml")) {
                val xmlResourceParser = context.resources.getXml(outValue.resourceId)
                val element = XmlParser.parse(xmlResourceParser)
                drawable = DrawableAssembler.assemble(context, element, theme)
            } else if (path.endsWith(".png")) {
                drawable = ContextCompat.getDrawable(context, outValue.resourceId)
            }
        } else {
            // Values that are not strings are read as a color and wrapped in a color drawable of
            // that color's default.
            optColor(context, outValue)?.apply {
                drawable = ColorDrawableBuilder().color(defaultColor).build()
            }
        }
        return drawable
    }

    fun optColor(context: Context, colorCompileValue: String, theme: Resources.Theme?): ColorStateList? {
        var colorStateList: ColorStateList? = null
        if (colorCompileValue.startsWith("#")) {
            // Literal colors go through optFixedColor first, so short hex strings are padded
            // before parsing.
            colorStateList = ColorStateList.valueOf(Color.parseColor(optFixedColor(colorCompileValue)))
        } else if (colorCompileValue.startsWith("@")) {
            val colorRes = colorCompileValue.replace("@", "").toInt()
            // An id of 0 skips the lookup and leaves the result null.
            if (colorRes != 0) {
                val typedValue = TypedValue()
                context.resources.getValue(colorRes, typedValue, true)
                // plain color ints become a single color, anything else is loaded as a state list
                colorStateList =
                        if (typedValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                            ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
                        } else {
                            ContextCompat.getColorStateList(context, colorRes)
                        }
            }
        } else if (colorCompileValue.startsWith("?")) {
            val colorAttr = colorCompileValue.replace("?", "").toInt()
            if (colorAttr != 0) {
                val typedValue = optTypedValue(colorAttr, context, theme)
                colorStateList =
                        if (typedValue.resourceId != 0) {
                            ColorStateList.valueOf(ContextCompat.getColor(context, typedValue.resourceId))
                        } else {
                            if (typedValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                                ColorStateList.valueOf(typedValue.data)
                            } else {
                                null
                            }
                        }
            }
        }
        return colorStateList
    }

    fun optFloat(floatCompileValue: String): Float {
        // "50%" becomes 0.5. Other strings are parsed as they are and throw if they are not
        // numeric.
        if (floatCompileValue.contains("%")) {
            var str = floatCompileValue.replace("%", "")
            return str.toFloat() / 100
        }
        return floatCompileValue.toFloat()
    }

    fun optId(context: Context, idName: String, type: String): Int {
        val id: String = if (idName.contains("@")) {
            idName.replace("@", "")
        } else {
            idName
        }
        // Only the "android" package is searched, so names like state_pressed resolve to framework
        // ids. An unknown name gives 0.
        return context.resources.getIdentifier(id, type, "android")
    }

    fun optGravity(gravityRes: String): Int {
        // A leading 0x or 0X is removed and the rest is read as hex, so "0x11" gives 17.
        val src = Regex("^0[x|X]").replace(gravityRes, "")
        val result = src.toInt(16)
        return result.toInt()

    }

    fun optDrawable(context: Context, drawableCompileValue: String, theme: Resources.Theme?): Drawable? {
        var drawable: Drawable? = null
        if (drawableCompileValue.startsWith("#")) {
            drawable =
                ColorDrawableBuilder().color(Color.parseColor(optFixedColor(drawableCompileValue))).build()
        } else if (drawableCompileValue.startsWith("@")) {
            val id = drawableCompileValue.replace("@", "").toInt()
            if (id == 0) {
                return null
            }
            val value = TypedValue()
            context.resources.getValue(id, value, true)
            drawable = optDrawable(context, value, theme)

        } else if (drawableCompileValue.startsWith("?")) {
            val id = drawableCompileValue.replace("?", "").toInt()
            if (id == 0) {
                return null
            }
            val value = optTypedValue(id, context, theme)
            drawable = optDrawable(context, value, theme)

        }
        return drawable
    }

    fun optColor(context: Context, outValue: TypedValue): ColorStateList? {
        val color: Int
        val colorStateList = if (outValue.resourceId != 0) {
            if (outValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && outValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                color = ContextCompat.getColor(context, outValue.resourceId)
                null
            } else {
                color = 0
                ContextCompat.getColorStateList(context, outValue.resourceId)
            }
        } else {
            color = outValue.data
            null
        }
        // A resolved color of 0 counts as absent, so a value whose data is 0 falls through to the
        // state list or to null.
        return when {
            color != 0 -> ColorStateList.valueOf(color)
            colorStateList != null -> colorStateList
            else -> null
        }
    }

    fun isDpVale(context: Context, dpCompileValue: String): Boolean {
        if (dpCompileValue.contains("@")) {
            val id = dpCompileValue.replace("@", "")
            val value = TypedValue()
            // Here the text after "@" is passed as a resource name rather than parsed as an int
            // id. It counts only when it resolves to a dimension.
            context.resources.getValue(id, value, true)
            return value.type == TypedValue.TYPE_DIMENSION
        } else {
            return dpCompileValue.contains("dip")
        }
    }

    fun dp2px(context: Context, dpValue: Float): Int {//dp转px
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (dpValue * scale + 0.5f).toInt()
    }

}
