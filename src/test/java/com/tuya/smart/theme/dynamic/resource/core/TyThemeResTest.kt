package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.GradientDrawable
import androidx.test.core.app.ApplicationProvider
import com.selsarix.link.R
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
}
