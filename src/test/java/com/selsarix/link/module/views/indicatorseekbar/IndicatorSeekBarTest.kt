package com.selsarix.link.module.views.indicatorseekbar

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.delegates.SpUtils
import com.selsarix.link.R
import com.selsarix.link.module.remote.RemoteSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Dragging the remote settings' sensitivity bar to its end blanks the end label and, once released, stores the speed. */
@RunWith(RobolectricTestRunner::class)
class IndicatorSeekBarTest {
    @Test
    fun dragToTheEndStoresFullSpeedAfterRelease() {
        val page = Robolectric.buildActivity(RemoteSettingActivity::class.java).setup().get()
        val bar = page.findViewById<IndicatorSeekBar>(R.id.indicatorSeekBar)
        assertEquals(listOf("1", "100"), bar.tickTexts.toList())
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        bar.layout(0, 0, 1000, bar.measuredHeight)

        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, 5f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 1000f, 5f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 1000f, 5f, 0))
        assertEquals(listOf("1", ""), bar.tickTexts.toList())
        assertEquals(50, SpUtils.getInt(page, "remote_sensor_speed", 50))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(100, SpUtils.getInt(page, "remote_sensor_speed", 50))
    }
}
