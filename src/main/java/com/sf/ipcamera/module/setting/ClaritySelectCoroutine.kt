/*
 * Shows a single-choice dialog with two clarity options and, only if the pick differs from the
 * current text, updates the shared text, the row and the saved level.
 */
package com.sf.ipcamera.module.setting

import dialog.showSingleChoice
import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import kotlin.jvm.internal.Ref

private suspend fun IpcSettingActivity.selectClarity(
    clarityText: Ref.ObjectRef<String>,
    currRowView: IpcSettingRowView
) {
    val text = context.showSingleChoice(
        "清晰度", listOf("高清", "标清"),
        clarityText.element
    ).trim()
    if (text != clarityText.element) {
        clarityText.element = text
        currRowView.setRightText(text)
        // 标清 saves level 2, and any other choice, including 高清, saves level 4.
        saveClarityLevelFor(devId, if (text == "标清") 2 else 4)
    }
}
