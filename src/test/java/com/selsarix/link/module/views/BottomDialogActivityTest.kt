package com.selsarix.link.module.views

import com.selsarix.link.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomDialogActivityTest {

    @Test
    fun sheetHoldsTheGivenLayoutAndATapOutsideCloses() {
        val activity = Robolectric.buildActivity(BottomDialogActivity::class.java).setup().get()

        activity.addLayoutToContainer(R.layout.layout_web_error)

        assertEquals(1, activity.binding.content.childCount)
        activity.binding.background.performClick()
        assertTrue(activity.isFinishing)
    }
}
