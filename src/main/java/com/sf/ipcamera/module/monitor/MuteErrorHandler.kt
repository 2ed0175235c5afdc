/*
 * Coroutine exception handler for the mute action: on any exception it toggles the stored mute
 * value again, redraws the mute button from the result and shows a toast that setting mute failed.
 */
package com.sf.ipcamera.module.monitor

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.permission.ToastUtil2

class MuteErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: IpcMonitorActivity
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
        activity.apply {
            setMute(toggleMuteOf(muteOf()))
            updateMuteBtnStateOf(toMuteStateOf(muteOf()))
            ToastUtil2.show(contextOf(), "设置静音失败")
        }
    }
}
