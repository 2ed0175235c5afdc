/*
 * Handles a tap on the do-not-disturb alarm row by running a coroutine in the activity's lifecycle
 * scope. It disables the row, fetches the device's DND timer list and removes each timer, then
 * flips the shared switchOn flag and the row's switch. Only the on-to-off path adds a DND
 * schedule. switchOn is a Ref shared with the caller, so the flag's state lasts beyond this click.
 */
package com.sf.ipcamera.module.setting

import androidx.lifecycle.lifecycleScope
import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.permission.Logger2
import util.showToast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * 报警开关点击监听回调，即点击消息免打扰
 */
class AlarmSwitchClickListener(
    private val activity: IpcSettingActivity,
    private val switchOn: Ref.BooleanRef
) :
    (IpcSettingRowView) -> Unit {
    override fun invoke(currRowView: IpcSettingRowView) {
        onAlarmRowClick(currRowView)
    }

    private fun onAlarmRowClick(currRowView: IpcSettingRowView) {
        // The inline handler logs the error, re-enables the row and toasts the message, because a
        // throw in the block would otherwise leave the row disabled. A null device id from the !!
        // also ends up here.
        activity.lifecycleScope.launch(
            context = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, throwable: Throwable) {
                    Logger2.e(
                        "IpcSettingActivity",
                        "Handle message tip exception: ${throwable.message}"
                    )
                    currRowView.isEnabled = true
                    IpcSettingActivity.getContext(activity).showToast(throwable.message)
                }
            }
        ) {
            currRowView.isEnabled = false
            val devId = IpcSettingActivity.getDevId(activity)!!
            //获取定时器列表
            val timerList = IpcSettingActivity.fetchDndListFor(activity, devId)
            timerList.forEach { timer ->
                //移除定时器
                IpcSettingActivity.removeDndTimerFor(activity, timer.id)
            }
            if (!switchOn.element) {
                switchOn.element = true
                currRowView.setSwitchOn(true)
            } else {
                IpcSettingActivity.addDndSchedule(activity, devId)
                switchOn.element = false
                currRowView.setSwitchOn(false)
            }
            currRowView.isEnabled = true
        }
    }
}
