package com.selsarix.link.home

import android.view.View
import android.widget.ImageView
import com.selsarix.link.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Home coach marks and the APK-install explanation. */
@RunWith(RobolectricTestRunner::class)
class HomeGuideActivityTest {

    @Test
    fun pullGuideShowsTwoPagesThenIsRecordedAndCloses() {
        val guide = Robolectric.buildActivity(HomeGuideActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val page = guide.findViewById<ImageView>(R.id.ivHomeGuide)
        assertEquals(View.VISIBLE, page.visibility)
        page.performClick()
        assertEquals("HomeGuide2", page.tag)
        page.performClick()
        assertTrue(HomeGuideActivity.isPullGuideShown(guide))
        assertTrue(guide.isFinishing)
    }

    @Test
    fun explanationClosesFromItsIcon() {
        val explain = Robolectric.buildActivity(LoadApkExplainActivity::class.java).setup().get()
        explain.findViewById<View>(R.id.explain_load_apk_icon).performClick()
        assertTrue(explain.isFinishing)
    }
}
