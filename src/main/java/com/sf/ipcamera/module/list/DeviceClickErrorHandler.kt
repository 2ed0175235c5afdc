/*
 * Coroutine exception handler for device item clicks: any exception that reaches it is logged
 * under the list activity's tag, and its message is shown as a toast on the activity's context.
 */
package com.sf.ipcamera.module.list

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.permission.Logger2
import app.permission.ToastUtil2
import kotlinx.coroutines.CoroutineExceptionHandler

class DeviceClickErrorHandler(
    private val activity: IpcDeviceListActivity
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    /**
     * The context argument is not used, so every failing click is handled the same way.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.log("IpcDeviceListActivity", "On device item click exception: ${exception.message}")

        ToastUtil2.show(activity.context, exception.message)
    }
}
