package app.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout
import com.sf.ipcamera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TimePickDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var picked: List<Int>? = null

    private fun open(vararg start: Int): TimePickDialog {
        val builder = if (start.isEmpty()) TimePickDialog.Builder(activity) { a, b, c, d -> picked = listOf(a, b, c, d) }
        else TimePickDialog.Builder(activity, start[0], start[1], start[2], start[3]) { a, b, c, d -> picked = listOf(a, b, c, d) }
        return builder.create().also { it.show() }
    }

    @Test
    fun turningAWheelAndConfirmingReportsTheRange() {
        val dialog = open()
        assertEquals("21:00", dialog.findViewById<TextView>(R.id.txtStartTime).text.toString())
        assertEquals("07:00", dialog.findViewById<TextView>(R.id.txtStopTime).text.toString())

        dialog.findViewById<TimeWheelLayout>(R.id.startTimeWheelLayout).hourWheelView.scrollToPosition(8)
        assertEquals("08:00", dialog.findViewById<TextView>(R.id.txtStartTime).text.toString())
        dialog.findViewById<View>(R.id.txtConfirm).performClick()

        assertEquals(listOf(8, 0, 7, 0), picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun unchangedRangeClosesSilently() {
        val dialog = open(22, 30, 6, 15)
        dialog.findViewById<View>(R.id.txtConfirm).performClick()
        assertNull(picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun sameStartAndStopIsRefused() {
        val dialog = open(8, 30, 9, 30)
        dialog.findViewById<TimeWheelLayout>(R.id.stopTimeWheelLayout).hourWheelView.scrollToPosition(8)
        dialog.findViewById<View>(R.id.txtConfirm).performClick()

        assertNull(picked)
        assertTrue(dialog.isShowing)
        assertEquals("选择的时间相同，请重新选择", ShadowToast.getTextOfLatestToast())
    }
}
