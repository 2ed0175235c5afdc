/*
 * Resumes the given Unit coroutine on success; on error it resumes it with an exception whose
 * message is the code followed directly by the message.
 */
package com.sf.ipcamera.module.setting

import com.tuya.smart.sdk.api.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResumeUnitOnFinish(private val continuation: Continuation<Unit>) : IResultCallback {
    override fun onError(code: String?, error: String?) {
        continuation.resumeWithException(Exception(code + error))
    }

    override fun onSuccess() {
        continuation.resume(Unit)
    }
}
