package app.dialog2

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.sf.ipcamera.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun ask(title: String?, message: String?): () -> Boolean? {
        var answer: Boolean? = null
        CoroutineScope(Dispatchers.Unconfined).launch {
            answer = activity.showConfirm(title = title, message = message)
        }
        return { answer }
    }

    @Test
    fun positiveButtonAnswersTrueAndCloses() {
        val answer = ask("移除设备", "确定移除吗？")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("移除设备", dialog.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals("确定移除吗？", dialog.findViewById<TextView>(R.id.txtMessage).text.toString())
        assertNull(answer())

        dialog.findViewById<View>(R.id.txtPositive).performClick()

        assertEquals(true, answer())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun blankTextsAreHiddenAndNegativeAnswersFalse() {
        val answer = ask(null, "  ")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.txtTitle).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.txtMessage).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.separator).visibility)

        dialog.findViewById<View>(R.id.txtNegative).performClick()

        assertEquals(false, answer())
    }

    @Test
    fun oneButtonHidesTheSeparator() {
        val dialog = BaseDialog.Builder(activity).setPositiveButton("知道了").create()
        dialog.show()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.txtNegative).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.separator).visibility)
    }

    @Test
    fun aFinishedActivityGetsNoDialog() {
        activity.finish()
        val dialog = BaseDialog.Builder(activity).setTitle("x").create()
        dialog.show()
        assertFalse(dialog.isShowing)
    }
}
