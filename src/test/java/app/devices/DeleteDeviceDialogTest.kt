package app.devices

import android.app.Activity
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.selsarix.link.R
import com.wellaren.videocall.data.ContactsDeviceInfo
import com.wellaren.videocall.data.ContactsResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Deleting a video-call device highlights the contact's number and deletes on confirm. */
@RunWith(RobolectricTestRunner::class)
class DeleteDeviceDialogTest {

    @Test
    fun highlightsTheNumberAndDeletesOnConfirm() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        var deleted = 0
        val contact = ContactsResp().apply { mobile = "13800001111" }
        val dialog = DeleteDeviceDialog(activity, contact, ContactsDeviceInfo()) { deleted++ }
        dialog.show()
        ShadowLooper.idleMainLooper()

        val text = dialog.findViewById<TextView>(R.id.content)!!.text as Spanned
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals("13800001111", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())

        dialog.findViewById<TextView>(R.id.cancel_tv)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(0, deleted)

        dialog.show()
        dialog.findViewById<TextView>(R.id.confirm_tv)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, deleted)
    }
}
