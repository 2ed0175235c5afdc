/*
 * Data for one settings row: optional left and right texts, upgrade tip, arrow drawable and
 * switcher values, plus a callback that receives the clicked IpcSettingRowView.
 */
package ui.settingrow

import com.sf.ipcamera.module.setting.view.IpcSettingRowView

abstract class SettingRowItem(
        open val leftText: String? = null,
        open val rightText: String? = null,
        open val showRightUpgradeTip: Boolean = false,
        open val rightArrowResId: Int? = null,
        open val rightSwitcher: Int? = null,
        open val rightSwitcherOn: Boolean? = null,
        open val clickCallback: ((IpcSettingRowView) -> Unit)? = null
)
