package app.common

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.selsarix.link.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {

    @Test
    fun tipDialogSuspendsUntilItsButtonClosesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var resumed = false
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            DialogHelper.showTipDialog(activity, "设备已离线")
            resumed = true
        }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("设备已离线", dialog.findViewById<TextView>(R.id.title).text.toString())
        assertFalse(resumed)

        dialog.findViewById<TextView>(R.id.btn_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(resumed)
    }
}
