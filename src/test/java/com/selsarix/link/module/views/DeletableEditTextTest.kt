package com.selsarix.link.module.views

import android.app.Activity
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeletableEditTextTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun clearIconShowsWithTextAndATapOnItClearsTheText() {
        val edit = DeletableEditText(activity)
        assertNull(edit.compoundDrawables[DeletableEditText.DRAWABLE_RIGHT])
        edit.setText("13800000000")
        assertNotNull(edit.compoundDrawables[DeletableEditText.DRAWABLE_RIGHT])

        edit.layout(0, 0, 400, 100)
        val up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 395f, 50f, 0)
        edit.onTouchEvent(up)

        assertEquals("", edit.text.toString())
        assertNull(edit.compoundDrawables[DeletableEditText.DRAWABLE_RIGHT])
    }
}
