package ui.settingrow

import com.sf.ipcamera.R
import com.sf.ipcamera.module.setting.view.IpcSettingRowView

/**
 * 左文本-右文本和箭头
 */
data class LeftTextRightTextAndArrow(
        override val leftText: String? = null,
        override val rightText: String? = null,
        override val rightArrowResId: Int = R.drawable.ipc_icon_setting_arrow,
        override val clickCallback: ((IpcSettingRowView) -> Unit)? = null
) : SettingRowItem()
