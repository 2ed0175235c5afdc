/*
 * Resumes a Unit coroutine when a dnd entry is removed, or resumes it with an exception of code
 * plus message on error.
 */
package com.sf.ipcamera.module.setting

import com.tuya.smart.sdk.api.ITuyaDataCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import logging.Logger

class RemoveDndCallback(private val continuation: Continuation<Unit>) : ITuyaDataCallback<Boolean> {
    override fun onSuccess(result: Boolean?) {
        Logger.log("IpcSettingActivity", "Remove dnd success $result")
        // The Boolean result is only logged, so a false or null result still counts as success.
        continuation.resume(Unit)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        Logger.log("IpcSettingActivity", "Remove dnd error $errorCode $errorMsg")
        continuation.resumeWithException(Exception(errorCode + errorMsg))
    }
}
