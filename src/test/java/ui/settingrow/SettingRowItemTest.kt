package ui.settingrow

import android.app.Activity
import android.view.View
import com.sf.ipcamera.R
import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingRowItemTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun switcherRowShowsItsStateAndReportsClicks() {
        val row = IpcSettingRowView(activity)
        var clicked: IpcSettingRowView? = null
        row.setStyle(LeftTextRightSwitcherItem("Alarm", checked = true, onSwitchChangeListener = { clicked = it }))

        val switch = row.findViewById<View>(R.id.imgRightSwitch)
        assertEquals(View.VISIBLE, switch.visibility)
        assertTrue(switch.isSelected)
        assertEquals(View.GONE, row.findViewById<View>(R.id.imgRightArrow).visibility)
        assertTrue(row.isEnabled)
        row.performClick()
        assertSame(row, clicked)
    }

    @Test
    fun textRowWithoutCallbackIsDisabledAndUpgradeTipFollowsItem() {
        val row = IpcSettingRowView(activity)
        row.setStyle(LeftTextRightTextItem("Version", "1.0"))
        assertEquals("1.0", row.getRightText())
        assertFalse(row.isEnabled)

        row.setStyle(TextSwitchRowStyle("Firmware", "2.0", showRightUpgradeTip = true, onClickListener = {}))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.imgUpgradeTip).visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.imgRightArrow).visibility)
        assertTrue(row.isEnabled)
    }
}
