package ui.settingrow

import com.sf.ipcamera.R
import com.sf.ipcamera.module.setting.view.IpcSettingRowView

/**
 * 左文本-右开关
 */
data class LeftTextRightSwitcher(
        override val leftText: String? = null,
        override val rightSwitcher: Int = R.drawable.bg_switch_selector,
        override val rightSwitcherOn: Boolean = false,
        override val clickCallback: ((IpcSettingRowView) -> Unit)? = null
) : SettingRowItem()
