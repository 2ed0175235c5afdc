/*
 * Exception handler for loading the device list: it logs the exception message, shows that message
 * as a toast on the activity, then calls cancel on the activity's load state view.
 */
package com.sf.ipcamera.module.list

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.permission.Logger2
import app.permission.ToastUtil2

/**
 * Pass CoroutineExceptionHandler.Key so a context lookup by that key finds this element.
 */
class DeviceListExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: IpcDeviceListActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.info("IpcDeviceListActivity", ("Handle get device list exception: " + exception.message))
        ToastUtil2.show(activity.context, exception.message)
        activity.ipcLoadStateView.cancel()
    }
}
