package com.selsarix.link.home

import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.delegates.SpUtils
import com.selsarix.link.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import android.net.Uri
import com.selsarix.link.module.views.webview.SimpleWebViewActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Launch router, guide and deep-link router. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    private fun nextStarted(activity: android.app.Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun firstRunOpensGuideThenHomeOnceGuideWasLeft() {
        val first = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertEquals(GuideActivity::class.java.name, nextStarted(first))
        assertTrue(first.isFinishing)

        SpUtils.put(ApplicationProvider.getApplicationContext(), GuideActivity.guideShown, true)
        val second = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, nextStarted(second))
    }

    @Test
    fun guideStartButtonShowsOnLastPageAndStoresTheFlag() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val start = guide.findViewById<View>(R.id.tv_start)
        guide.findViewById<ViewPager>(R.id.view_pager_new).currentItem = 2
        assertEquals(View.VISIBLE, start.visibility)

        start.performClick()
        assertTrue(SpUtils.getBoolean(guide, GuideActivity.guideShown, false))
        assertEquals(HomeActivity::class.java.name, nextStarted(guide))
        assertTrue(guide.isFinishing)
    }

    @Test
    fun aWebLinkOpensItsPageDirectlyOrOnceHomeIsUp() {
        SpUtils.put(ApplicationProvider.getApplicationContext(), GuideActivity.guideShown, true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("selsarixlink://app/webview?url=https%3A%2F%2Fexample.org%2Fa"))
        val router = Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()
        assertTrue(router.isFinishing)
        var next = shadowOf(router).nextStartedActivity
        // As the app's first screen the link is parked and home takes it up.
        if (next.component?.className == HomeActivity::class.java.name) {
            Robolectric.buildActivity(HomeActivity::class.java).create()
            next = shadowOf(router).nextStartedActivity
        }
        assertEquals(SimpleWebViewActivity::class.java.name, next.component?.className)
        assertEquals("https://example.org/a", next.getStringExtra(SimpleWebViewActivity.EXTRA_URL))
    }
}
