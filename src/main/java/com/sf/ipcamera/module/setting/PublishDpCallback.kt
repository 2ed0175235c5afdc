/*
 * Resumes a coroutine with true once a dp publish succeeds, logging the dpId on both outcomes.
 */
package com.sf.ipcamera.module.setting

import com.tuya.smart.sdk.api.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import logging.Logger

class PublishDpCallback(private val dpId: String, private val continuation: Continuation<Boolean>) :
    IResultCallback {
    override fun onError(code: String?, error: String?) {
        Logger.log("IpcSettingActivity", "Publish dpId $dpId failed $code $error")
        // Here the exception carries only the error text. The code appears only in the log.
        continuation.resumeWithException(Exception(error))
    }

    override fun onSuccess() {
        Logger.log("IpcSettingActivity", "Publish dpId $dpId success")
        continuation.resume(true)
    }
}
