package ui.settingrow

import com.sf.ipcamera.R
import com.sf.ipcamera.module.setting.view.IpcSettingRowView

/**
 * 左文本-右文本和箭头
 */
data class LeftTextRightTextAndArrowItem(
        override val leftText: String? = null,
        override val rightText: String? = null,
        override val rightArrowResId: Int = R.drawable.ipc_icon_setting_arrow,
        val onClickListener: ((IpcSettingRowView) -> Unit)? = null
) : SettingRowItem() {
    override val clickCallback get() = onClickListener
}
