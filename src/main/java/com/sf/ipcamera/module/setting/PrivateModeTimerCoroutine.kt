/*
 * Toggles the private-mode timer switch while its row is disabled. It sends the new status, flips
 * the shared flag, shows or hides the time-picker row, and resets the timer using the shared open
 * and close times.
 */
package com.sf.ipcamera.module.setting

import android.view.View
import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import kotlin.jvm.internal.Ref

class PrivateModeTimerCoroutine(
    private val currRowView: IpcSettingRowView,
    private val activity: IpcSettingActivity,
    private val isTimerSwitchOpen: Ref.BooleanRef,
    private val timerOpenTime: Ref.ObjectRef<String>,
    private val timerCloseTime: Ref.ObjectRef<String>
) {
    suspend fun run() {
        currRowView.isEnabled = false
        // The negated value is sent before the flag flips. A throw here therefore leaves the flag
        // and the switch unchanged, with the row still disabled.
        IpcSettingActivity.updatePrivateModeTimerStatusFor(activity, !isTimerSwitchOpen.element)
        isTimerSwitchOpen.element = !isTimerSwitchOpen.element
        val timePickRow = IpcSettingActivity.getPrivateModeTimeRow(activity)
        timePickRow.visibility = if (isTimerSwitchOpen.element) View.VISIBLE else View.GONE
        // 重置定时器处理
        IpcSettingActivity.resetPrivateModeTimerFor(
            activity,
            isTimerSwitchOpen.element,
            timerOpenTime.element,
            timerCloseTime.element
        )
        currRowView.setSwitchOn(isTimerSwitchOpen.element)
        currRowView.isEnabled = true
    }
}
