/*
 * Coroutine exception handler for talk actions: any exception only shows a toast that the
 * voice-call operation failed, and it changes no talk flag or button state.
 */
package com.sf.ipcamera.module.monitor

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.permission.ToastUtil2

class AudioTalkErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: IpcMonitorActivity
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
        ToastUtil2.show(activity.contextOf(), "语音通话操作失败")
    }
}
