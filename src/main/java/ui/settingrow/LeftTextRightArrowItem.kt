package ui.settingrow

import com.sf.ipcamera.R
import com.sf.ipcamera.module.setting.view.IpcSettingRowView

/**
 * 左文本右箭头
 */
data class LeftTextRightArrowItem(
        override val leftText: String? = null,
        override val rightArrowResId: Int = R.drawable.ipc_icon_setting_arrow,
        val onClickListener: ((IpcSettingRowView) -> Unit)? = null
) : SettingRowItem() {
    /**
     * The base constructor is called with defaults only, so this getter is what exposes
     * onClickListener as the row's clickCallback.
     */
    override val clickCallback get() = onClickListener
}
