package ui.settingrow

/**
 * 左-右文本
 */
data class LeftTextRightTextItem(
        override val leftText: String? = null,
        override val rightText: String? = null
) : SettingRowItem()
