package app.dialog2

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.sf.ipcamera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseEditDialogTest {

    @Test
    fun confirmHandsBackTheEditedName() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var saved: String? = null
        var cancelled = false
        val dialog = BaseEditDialog.Builder(activity)
            .setTitle("重命名")
            .setContent("客厅摄像头")
            .setNegativeButton("取消") { _, _ -> cancelled = true }
            .setPositiveButton("确定") { _, text -> saved = text }
            .create()
        dialog.show()
        val edit = dialog.findViewById<EditText>(R.id.edtContent)
        assertEquals("客厅摄像头", edit.text.toString())
        assertEquals(5, edit.selectionEnd)

        edit.setText("卧室摄像头")
        dialog.findViewById<View>(R.id.txtPositive).performClick()

        assertEquals("卧室摄像头", saved)
        assertFalse(cancelled)
        assertFalse(dialog.isShowing)
    }
}
