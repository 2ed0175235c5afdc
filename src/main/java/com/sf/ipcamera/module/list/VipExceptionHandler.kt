/*
 * Exception handler for the membership check: it logs the exception message and shows it as a
 * toast on the activity, without touching any loading view.
 */
package com.sf.ipcamera.module.list

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.permission.Logger2
import app.permission.ToastUtil2

/**
 * Install with CoroutineExceptionHandler.Key so a context lookup by that key finds it.
 */
class VipExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: IpcDeviceListActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger2.info("IpcDeviceListActivity", ("Check receive ipc vip exception: " + exception.message))
        ToastUtil2.show(activity.context, exception.message)
    }
}
