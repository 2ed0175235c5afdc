/*
 * Receives the open and close times chosen in a picker, formats each as hour:minute, and
 * reprograms the device's private-mode timers in a coroutine on the activity's lifecycle scope.
 * The sequence deletes the existing timers, adds the open timer, waits, adds the close timer, then
 * resets the timer state with both times and the switch flag. The row is disabled throughout and
 * is re-enabled either on success or by the local error handler.
 */
package com.sf.ipcamera.module.setting

import androidx.lifecycle.lifecycleScope
import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.permission.Logger2
import app.permission.ToastUtil2
import util.formatTwoDigits

internal class TimerPickerCallback(
    private val timerOpenTime: Ref.ObjectRef<String>,
    private val timerCloseTime: Ref.ObjectRef<String>,
    private val activity: IpcSettingActivity,
    private val currRowView: IpcSettingRowView,
    private val isTimerSwitchOpen: Ref.BooleanRef
) : (Int, Int, Int, Int) -> Unit {

    override fun invoke(openHour: Int, openMinute: Int, closeHour: Int, closeMinute: Int) {
        // The shared refs are written before launching, so they keep the new times even if the
        // timer calls fail.
        timerOpenTime.element = "${openHour.formatTwoDigits()}:${openMinute.formatTwoDigits()}"
        timerCloseTime.element = "${closeHour.formatTwoDigits()}:${closeMinute.formatTwoDigits()}"

        val errorHandler = object : CoroutineExceptionHandler {
                override val key: CoroutineContext.Key<*>
                    get() = CoroutineExceptionHandler
                // Unlike the other handlers, this toast shows the exception's own message.
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    Logger2.log("IpcSettingActivity", "Handle update timer exception: ${exception.message}")
                    currRowView.isEnabled = true
                    ToastUtil2.show(
                        activity.context,
                        exception.message
                    )
                }
            }

        activity.lifecycleScope.launch(errorHandler) {
            currRowView.isEnabled = false

            deletePrivateModeTimerFor(activity)
            addPrivateModeOnTimerFor(
                activity,
                timerOpenTime.element,
                isTimerSwitchOpen.element
            )
            // Waits one second between adding the on and off timers.
            delay(1000)
            addPrivateModeOffTimerFor(
                activity,
                timerCloseTime.element,
                isTimerSwitchOpen.element
            )
            resetPrivateModeTimerFor(
                activity,
                isTimerSwitchOpen.element,
                timerOpenTime.element,
                timerCloseTime.element
            )

            // This is reached only if every call above completes.
            currRowView.setRightText("${timerOpenTime.element}-${timerCloseTime.element}")
            currRowView.isEnabled = true
        }
    }

}
