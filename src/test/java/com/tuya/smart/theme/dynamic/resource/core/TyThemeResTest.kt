package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import androidx.test.core.app.ApplicationProvider
import com.selsarix.link.R
import com.tuya.smart.theme.dynamic.resource.bean.Attribute
import com.tuya.smart.theme.dynamic.resource.bean.Element
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TyThemeResTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun shapeXmlIsRebuiltWithItsColourAndSize() {
        val drawable = TyThemeRes.getDrawable(R.drawable.tabconfig_ty_nav_home_selected, null)

        val shape = (drawable as DrawableWrapper).drawable as GradientDrawable
        assertEquals(Color.parseColor("#1E88E5"), shape.color!!.defaultColor)
        assertEquals(GradientDrawable.OVAL, shape.shape)
        assertEquals((24 * context.resources.displayMetrics.density + 0.5f).toInt(), shape.intrinsicWidth)
    }

    @Test
    fun rippleKeepsItsContentItemAndAppliesItsMaskItem() {
        fun item(vararg attrs: Pair<String, String>) = Element().apply {
            tag = "item"
            attributes = attrs.map { Attribute(null, null, it.first, it.second, null) }.toTypedArray()
        }
        val ripple = Element().apply {
            tag = "ripple"
            children = arrayOf(item("drawable" to "#FFFF0000"), item("id" to "@${android.R.id.mask}", "drawable" to "#FF00FF00"))
        }

        val drawable = DrawableAssembler.assemble(context, ripple, null) as RippleDrawable

        assertEquals(Color.RED, (drawable.getDrawable(0) as ColorDrawable).color)
        assertEquals(Color.GREEN, (drawable.findDrawableByLayerId(android.R.id.mask) as ColorDrawable).color)
    }
}
