package ui.settingrow

import com.sf.ipcamera.R
import com.sf.ipcamera.module.setting.view.IpcSettingRowView

/**
 * 左文本-右开关
 */
data class LeftTextRightSwitcherItem(
        override val leftText: String? = null,
        override val rightSwitcher: Int = R.drawable.bg_switch_selector,
        val checked: Boolean = false,
        val onSwitchChangeListener: ((IpcSettingRowView) -> Unit)? = null
) : SettingRowItem() {
    override val rightSwitcherOn: Boolean get() = checked
    override val clickCallback get() = onSwitchChangeListener
}
