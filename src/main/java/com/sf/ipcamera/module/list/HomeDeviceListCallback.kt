/*
 * Adapts the Tuya home details callback to a suspended coroutine. Success resumes with the home's
 * device list, which is null if the bean is null. Failure resumes with an exception whose message
 * joins the error code and message.
 */
package com.sf.ipcamera.module.list

import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.sdk.bean.DeviceBean
import kotlin.coroutines.Continuation
import app.permission.Logger2

class HomeDeviceListCallback(
    private val continuation: Continuation<List<DeviceBean>?>
) : ITuyaHomeResultCallback {
    override fun onError(errorCode: String?, errorMsg: String?) {
        Logger2.info("IpcDeviceListActivity", ("Get Home device list failed " + errorCode + " " + errorMsg))
        // Code and message are joined with no separator; for example "E1" and "timeout" give
        // "E1timeout".
        continuation.resumeWith(Result.failure(Exception(errorCode + errorMsg)))
    }

    override fun onSuccess(bean: HomeBean?) {
        Logger2.info("IpcDeviceListActivity", "Get Home device list success " + bean?.deviceList)
        continuation.resumeWith(Result.success(bean?.deviceList))
    }
}
