/*
 * Coroutine exception handler for the night-vision change. It logs the error, re-enables the row
 * that was disabled during the change and shows a fixed network-error toast instead of the
 * throwable's message.
 */
package com.sf.ipcamera.module.setting

import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import kotlinx.coroutines.CoroutineExceptionHandler
import app.permission.Logger2
import util.showToast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class NightVisionErrorHandler(
    private val currRowView: IpcSettingRowView,
    private val activity: IpcSettingActivity
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        Logger2.e(
            "IpcSettingActivity",
            "Handle night vision exception: ${throwable.message}"
        )
        // Without this step the row would stay disabled after a failed publish or update.
        currRowView.isEnabled = true
        IpcSettingActivity.getContext(activity).showToast("网络异常")
    }
}
