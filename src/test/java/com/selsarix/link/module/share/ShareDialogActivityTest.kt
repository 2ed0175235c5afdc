package com.selsarix.link.module.share

import android.view.View
import app.keys.ShareParams
import com.selsarix.link.R
import com.selsarix.link.module.more.about.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about page's share opens the share sheet; WeChat hands the app's page to the share runner and the sheet closes. */
@RunWith(RobolectricTestRunner::class)
class ShareDialogActivityTest {
    @Test
    fun aboutShareOpensTheSheetAndWeChatStartsTheShare() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<View>(R.id.iv_share).performClick()
        val sheet = Robolectric.buildActivity(ShareDialogActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()

        sheet.findViewById<View>(R.id.tv_share_wx).performClick()
        val run = shadowOf(sheet).nextStartedActivity
        assertEquals(ShareTransActivity::class.java.name, run.component?.className)
        assertEquals(327, run.getIntExtra("target", 0))
        assertEquals("http://app.example", (run.getSerializableExtra("shareObject") as ShareParams).targetUrl)
        assertTrue(sheet.isFinishing)
    }
}
