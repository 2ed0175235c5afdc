/*
 * Coroutine exception handler for the clarity action: on any exception it toggles the stored
 * clarity once more, redraws the button from the resulting value and shows a toast that setting
 * clarity failed.
 */
package com.sf.ipcamera.module.monitor

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.permission.ToastUtil2

class ClarityErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: IpcMonitorActivity
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
        activity.apply {
            setClarity(toggleClarityOf(clarityOf()))
            updateClarityBtnStateOf(toClarityOf(clarityOf()))
            ToastUtil2.show(contextOf(), "设置清晰度失败")
        }
    }
}
