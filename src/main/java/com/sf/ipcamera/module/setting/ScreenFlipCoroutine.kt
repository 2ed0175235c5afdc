/*
 * Toggles the image flip setting by publishing the inverse of the shared state, then follows
 * device reports to update that state and the switch.
 */
package com.sf.ipcamera.module.setting

import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenFlipCoroutine(
    private val currRowView: IpcSettingRowView,
    private val activity: IpcSettingActivity,
    private val isScreenFlipOn: Ref.BooleanRef
) {

    suspend operator fun invoke() {
        // The row stays disabled until the first report arrives.
        currRowView.isEnabled = false

        // data point 103 holds the image flip state
        if (!publishDpFor(activity, "103", !isScreenFlipOn.element)) return
        listenDpsUpdateFor(activity, "103")
            .collect(object : FlowCollector<Boolean?> {
                override suspend fun emit(value: Boolean?) {
                    // A null report leaves the stored state unchanged, but the switch is still
                    // redrawn and the row re-enabled.
                    if (value != null) {
                        isScreenFlipOn.element = value
                    }

                    currRowView.setSwitchOn(isScreenFlipOn.element)
                    currRowView.isEnabled = true
                }
            })
    }

}
