package com.selsarix.link.module.views

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoundMenuViewTest {

    private fun pad(): RoundMenuView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(com.selsarix.link.R.attr.rmv_centerRadius, "50px")
            .addAttribute(com.selsarix.link.R.attr.rmv_sectorCount, "4")
            .build()
        val view = RoundMenuView(activity, attrs)
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 400)
        view.draw(Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)))
        return view
    }

    private fun press(view: RoundMenuView, x: Float, y: Float): RoundMenuView.MenuArea {
        var pressed: RoundMenuView.MenuArea? = null
        view.setOnMenuTouchListener(object : RoundMenuView.OnMenuTouchListener {
            override fun onMenuTouch(event: MotionEvent?, area: RoundMenuView.MenuArea) {
                if (event?.action == MotionEvent.ACTION_DOWN) pressed = area
            }
        })
        val now = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        return pressed!!
    }

    @Test
    fun eachSectorOfThePadIsReportedOnPress() {
        val view = pad()
        assertEquals(RoundMenuView.MenuArea.UP, press(view, 200f, 40f))
        assertEquals(RoundMenuView.MenuArea.RIGHT, press(view, 360f, 210f))
        assertEquals(RoundMenuView.MenuArea.DOWN, press(view, 200f, 360f))
        assertEquals(RoundMenuView.MenuArea.LEFT, press(view, 40f, 190f))
        assertEquals(RoundMenuView.MenuArea.CENTER, press(view, 210f, 190f))
    }

    @Test
    fun cornerOutsideTheCircleIsOutside() {
        assertEquals(RoundMenuView.MenuArea.OUTSIDE, press(pad(), 5f, 5f))
    }
}
