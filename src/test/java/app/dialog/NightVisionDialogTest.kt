package app.dialog

import android.app.Activity
import android.view.View
import com.sf.ipcamera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NightVisionDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun currentModeIsCheckedAndAPickIsReported() {
        var chosen: String? = null
        val dialog = NightVisionDialog.Builder(activity, "1") { chosen = it }.build()
        dialog.show()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.img_auto_night_vision_dialog).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.img_close_night_vision_dialog).visibility)

        dialog.findViewById<View>(R.id.ll_open_night_vision_dialog).performClick()

        assertEquals("2", chosen)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.img_open_night_vision_dialog).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.img_auto_night_vision_dialog).visibility)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun unknownModeChecksNothing() {
        val dialog = NightVisionDialog.Builder(activity, null) {}.build()
        for (id in listOf(R.id.img_auto_night_vision_dialog, R.id.img_close_night_vision_dialog, R.id.img_open_night_vision_dialog)) {
            assertEquals(View.GONE, dialog.findViewById<View>(id).visibility)
        }
    }
}
