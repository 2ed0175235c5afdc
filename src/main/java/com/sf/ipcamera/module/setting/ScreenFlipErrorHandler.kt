/*
 * Catches exceptions from the screen-flip coroutine it is installed on. It logs the message under
 * the activity's tag, re-enables the row and shows a network-error toast.
 */
package com.sf.ipcamera.module.setting

import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.permission.Logger2
import app.permission.ToastUtil2

internal class ScreenFlipErrorHandler(
    private val currRowView: IpcSettingRowView,
    private val activity: IpcSettingActivity
) : CoroutineExceptionHandler {
    /**
     * Keyed as CoroutineExceptionHandler so that launch uses it for uncaught exceptions.
     */
    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.log("IpcSettingActivity", "Handle screen flip exception: ${exception.message}")
        currRowView.isEnabled = true
        ToastUtil2.show(
            activity.context,
            "网络异常"
        )
    }
}
