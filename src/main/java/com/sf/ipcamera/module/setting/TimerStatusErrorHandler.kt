/*
 * Coroutine exception handler for timer-status updates. It logs the error, re-enables the row and
 * toasts the throwable's message.
 */
package com.sf.ipcamera.module.setting

import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import kotlinx.coroutines.CoroutineExceptionHandler
import app.permission.Logger2
import util.showToast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TimerStatusErrorHandler(
    private val currRowView: IpcSettingRowView,
    private val activity: IpcSettingActivity
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        Logger2.e(
            "IpcSettingActivity",
            "Handle update timer status exception: ${throwable.message}"
        )
        // The row is disabled while an update runs, so this step restores it after a failure. The
        // shared flag is not touched here.
        currRowView.isEnabled = true
        IpcSettingActivity.getContext(activity).showToast(throwable.message)
    }
}
