/*
 * Bridges the SDK's add-dnd callback into a suspended coroutine: success resumes it with the
 * returned Long, which may be null, and an error resumes it with an exception.
 */
package com.sf.ipcamera.module.setting

import com.tuya.smart.sdk.api.ITuyaDataCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import logging.Logger

class AddDndCallback(private val continuation: Continuation<Long?>) : ITuyaDataCallback<Long?> {
    override fun onSuccess(result: Long?) {
        Logger.log("IpcSettingActivity", "Add dnd success $result")
        continuation.resume(result)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        Logger.log("IpcSettingActivity", "Add dnd error $errorCode $errorMsg")
        // The message joins the code and text with no separator, and a null part becomes the word
        // null.
        continuation.resumeWithException(Exception(errorCode + errorMsg))
    }
}
