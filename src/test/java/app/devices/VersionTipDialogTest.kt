package app.devices

import android.app.Activity
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.selsarix.link.R

/** The "TV app too old" tip shows the version in red and closes on confirm. */
@RunWith(RobolectricTestRunner::class)
class VersionTipDialogTest {

    @Test
    fun showsTheMinimumVersionHighlightedAndCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val dialog = VersionTipDialog(activity)
        dialog.show()
        ShadowLooper.idleMainLooper()

        val content = dialog.findViewById<TextView>(R.id.content)!!
        val text = content.text as Spanned
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals("V3.7", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())

        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.confirm_tv)!!.performClick()
        assertFalse(dialog.isShowing)
    }
}
