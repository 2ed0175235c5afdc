/*
 * Handles failures of the record-mode coroutine it is installed on: it logs the message,
 * re-enables the row that was disabled before publishing, and shows a network-error toast.
 */
package com.sf.ipcamera.module.setting

import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.permission.Logger2
import app.permission.ToastUtil2

internal class RecordModeErrorHandler(
    private val currRowView: IpcSettingRowView,
    private val activity: IpcSettingActivity
) : CoroutineExceptionHandler {
    /**
     * Registering under the CoroutineExceptionHandler key is what lets the coroutine context find
     * this object as its handler.
     */
    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.log("IpcSettingActivity", "Handle record mode exception: ${exception.message}")
        currRowView.isEnabled = true
        ToastUtil2.show(
            activity.context,
            "网络异常"
        )
    }
}
