/*
 * Applies each reported private-mode value to a settings row switch, keeping the last known state
 * in a shared BooleanRef.
 */
package com.sf.ipcamera.module.setting

import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class PrivateModeCollector(
    private val currRowView: IpcSettingRowView,
    private val isPrivateModeOn: Ref.BooleanRef
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // A null report keeps the previous state, but the switch is still redrawn and the row
        // re-enabled.
        if (value != null) {
            isPrivateModeOn.element = value
        }

        currRowView.setSwitchOn(isPrivateModeOn.element)
        currRowView.isEnabled = true
    }
}
