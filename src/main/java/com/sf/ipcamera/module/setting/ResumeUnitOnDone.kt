/*
 * Adapts an IResultCallback to a Unit coroutine: onSuccess resumes it normally, and onError
 * resumes it with an exception made from the code and message.
 */
package com.sf.ipcamera.module.setting

import com.tuya.smart.sdk.api.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResumeUnitOnDone(private val continuation: Continuation<Unit>) : IResultCallback {
    override fun onError(code: String?, error: String?) {
        continuation.resumeWithException(Exception(code + error))
    }

    override fun onSuccess() {
        continuation.resume(Unit)
    }
}
