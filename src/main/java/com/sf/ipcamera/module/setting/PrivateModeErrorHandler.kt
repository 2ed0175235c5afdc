/*
 * Coroutine exception handler for private-mode initialisation. It logs the failure under the
 * IpcSettingActivity tag and toasts the throwable's message.
 */
package com.sf.ipcamera.module.setting

import kotlinx.coroutines.CoroutineExceptionHandler
import app.permission.Logger2
import util.showToast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 初始化隐私模式异常，回调处理
 */
class PrivateModeErrorHandler(
    private val activity: IpcSettingActivity
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        Logger2.e(
            "IpcSettingActivity",
            "Handle init private mode exception: ${throwable.message}"
        )
        // No row view is touched here, so nothing gets re-enabled.
        IpcSettingActivity.getContext(activity).showToast(throwable.message)
    }
}
