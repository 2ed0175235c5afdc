package com.selsarix.link.miniprogram.views

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.keys.ShareParams
import com.selsarix.link.R
import com.selsarix.link.module.share.ShareDialogActivity
import com.selsarix.network.coroutines.data.MpData
import miniapp.upgrade.MpVersionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The container's "more" sheet: sharing sends the mini program's page; its top row opens the details. */
@RunWith(RobolectricTestRunner::class)
class MpMoreDialogActivityTest {
    @Test
    fun shareSendsTheMiniProgramPageAndTopRowOpensDetailsWithTheStoredVersion() {
        val container = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MpVersionStore.putValue(container, "9801", "1.0.0")
        MpMoreDialogActivity.start(container, MpData(9801, "notes", "便签", "便签", "", "记点东西", "1.2.0", "", "loopback", "personal"))
        val sheetIntent = shadowOf(container).nextStartedActivity
        val sheet = Robolectric.buildActivity(MpMoreDialogActivity::class.java, sheetIntent).setup().get()
        assertEquals("便签", sheet.findViewById<TextView>(R.id.nameTV).text.toString())

        sheet.findViewById<View>(R.id.shareTV).performClick()
        val share = shadowOf(sheet).nextStartedActivity
        assertEquals(ShareDialogActivity::class.java.name, share.component!!.className)
        val params = share.getSerializableExtra(ShareDialogActivity.shareObjectKey) as ShareParams
        assertEquals("https://share.example/app/index.html?id=9801", params.targetUrl)
        assertTrue(sheet.isFinishing)

        val again = Robolectric.buildActivity(MpMoreDialogActivity::class.java, sheetIntent).setup().get()
        again.findViewById<View>(R.id.topLayout).performClick()
        val detail = Robolectric.buildActivity(MpDetailActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        assertEquals("记点东西", detail.findViewById<TextView>(R.id.introTV).text.toString())
        assertEquals("1.0.0", detail.findViewById<TextView>(R.id.tvVersionValue).text.toString())
    }
}
