/*
 * Lets the user pick a record mode, publishes it to the device, and then shows the reported mode
 * on the row as device updates arrive.
 */
package com.sf.ipcamera.module.setting

import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import dialog.showSingleChoice
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class RecordModeCoroutine(
    private val activity: IpcSettingActivity,
    private val recodeModeMap: Map<String, String>,
    private val rightText: Ref.ObjectRef<String?>,
    private val currRowView: IpcSettingRowView
) {

    suspend operator fun invoke() {
        // The current label must be non-null, since it preselects the dialog choice.
        val selectedMode = activity.context.showSingleChoice(
            "录制模式",
            ArrayList(recodeModeMap.values),
            rightText.element!!
        )

        // Picking the mode already shown skips publishing.
        if (rightText.element == selectedMode) {
            return
        }

        currRowView.isEnabled = false
        // A label not in this map yields a null value here.
        val dpValue = mapOf("事件录像" to "1", "连续录像" to "2")[selectedMode]

        // data point 151 holds the record mode
        if (!publishDpFor(activity, "151", dpValue)) return

        listenDpsUpdateFor(activity, "151")
            .collect(object : FlowCollector<String?> {
                // Each report stores the picked label, re-enables the row and shows the label
                // mapped from the reported value.
                override suspend fun emit(value: String?) {
                    rightText.element = selectedMode
                    currRowView.isEnabled = true
                    currRowView.setRightText(recodeModeMap[value])
                }
            })
    }

}
