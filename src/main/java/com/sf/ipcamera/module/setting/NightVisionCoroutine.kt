/*
 * Runs the night-vision picker. It suspends on a single-choice dialog, maps the picked label to a
 * code and publishes it as data point 108, then collects that point's updates to refresh the row.
 * The shared rightText Ref holds the current label and changes only when an update arrives.
 */
package com.sf.ipcamera.module.setting

import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import dialog.showSingleChoice
import kotlin.jvm.internal.Ref

class NightVisionCoroutine(
    private val activity: IpcSettingActivity,
    private val nightVisionMap: Map<String, String>,
    private val rightText: Ref.ObjectRef<String>,
    private val currRowView: IpcSettingRowView
) {
    suspend fun run() {
        val context = IpcSettingActivity.getContext(activity)
        // 弹出单选框，等待选择结果
        val choice = context.showSingleChoice(
            "红外夜视",
            ArrayList(nightVisionMap.values),
            rightText.element!!
        )
        // Picking the current label again ends the run here, with nothing published and the row
        // left alone.
        if (rightText.element == choice) {
            return
        }
        currRowView.isEnabled = false
        val nightVisionDpId = "108"
        // Choosing 开 sends 2, while a label that is not in this map sends null.
        val nightVisionScheme = mapOf(
            "自动" to "0",
            "关" to "1",
            "开" to "2"
        )
        val publishDpSuccess =
            IpcSettingActivity.publishDpFor(activity, nightVisionDpId, nightVisionScheme[choice])
        // If the publish fails, the row is re-enabled and no listening starts.
        if (!publishDpSuccess) {
            currRowView.isEnabled = true
            return
        }
        val dpsUpdateFlow = IpcSettingActivity.listenDpsUpdateFor(activity, nightVisionDpId)

        fun applyNightVisionText(value: String?) {
            rightText.element = choice
            val txt = nightVisionMap[value]!!
            currRowView.setRightText(txt)
            currRowView.isEnabled = true
        }
        // collect suspends run until the flow ends. Each value must be a key of nightVisionMap, or
        // the !! throws.
        dpsUpdateFlow.collect {
            applyNightVisionText(it)
        }
    }
}
