package app.dialog2

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sf.ipcamera.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SingleChoiceDialogTest {

    @Test
    fun pickedItemIsReturnedAndTheCurrentOneIsChecked() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var picked: String? = null
        CoroutineScope(Dispatchers.Unconfined).launch {
            picked = activity.showSingleChoice("清晰度", listOf("高清", "标清"), "标清")
        }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rvItem)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.childCount)
        val first = list.getChildAt(0)
        val second = list.getChildAt(1)
        assertEquals("高清", first.findViewById<TextView>(R.id.txtItem).text.toString())
        assertEquals(View.GONE, first.findViewById<View>(R.id.imgCheck).visibility)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.imgCheck).visibility)

        first.performClick()

        assertEquals("高清", picked)
        assertFalse(dialog.isShowing)
    }
}
