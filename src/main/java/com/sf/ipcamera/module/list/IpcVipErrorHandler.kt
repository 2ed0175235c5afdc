/*
 * Coroutine exception handler for the VIP rights claim: an exception reaching it is logged with
 * the list activity's tag and its message is toasted on the activity's context.
 */
package com.sf.ipcamera.module.list

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.permission.Logger2
import app.permission.ToastUtil2
import kotlinx.coroutines.CoroutineExceptionHandler

class IpcVipErrorHandler(
    private val activity: IpcDeviceListActivity
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.log(
            "IpcDeviceListActivity",
            "Handle ipc vip exception: ${exception.message}"
        )

        // The raw exception message is shown as is, whatever its text.
        ToastUtil2.show(activity.context, exception.message)
    }
}
