package com.selsarix.link.module.views

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.selsarix.link.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonTitleBarTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun attributesFillTheBarAndButtonsReportTheirSide() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.tb_title, "Devices")
            .addAttribute(R.attr.tb_rightText, "Edit")
            .build()
        val bar = CommonTitleBar(activity, attrs)
        val sides = mutableListOf<CommonTitleBar.ButtonSide>()
        bar.setOnClickListener(CommonTitleBar.TitleBarClickListener { sides.add(it) })

        val title = bar.findViewById<TextView>(R.id.tvTitle)
        assertEquals("Devices", title.text.toString())
        assertEquals("Edit", bar.findViewById<TextView>(R.id.tvRightButton).text.toString())
        assertEquals(View.GONE, bar.findViewById<View>(R.id.ivRightButton).visibility)
        assertEquals(View.GONE, bar.findViewById<View>(R.id.tvSubTitle).visibility)

        bar.findViewById<View>(R.id.ivLeftButton).performClick()
        bar.findViewById<View>(R.id.tvRightButton).performClick()
        assertEquals(listOf(CommonTitleBar.ButtonSide.LEFT, CommonTitleBar.ButtonSide.RIGHT), sides)

        bar.setText(CommonTitleBar.TextTarget.SUBTITLE, "Living room")
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.tvSubTitle).visibility)
        assertEquals(15f, title.textSize / activity.resources.displayMetrics.scaledDensity, 0.01f)
    }
}
