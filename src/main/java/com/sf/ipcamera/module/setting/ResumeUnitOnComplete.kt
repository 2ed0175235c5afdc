/*
 * Resumes a Unit coroutine on success, or with an exception joining code and message on error,
 * exactly like the other ResumeUnitOn classes.
 */
package com.sf.ipcamera.module.setting

import com.tuya.smart.sdk.api.IResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResumeUnitOnComplete(private val continuation: Continuation<Unit>) : IResultCallback {
    override fun onError(code: String?, error: String?) {
        continuation.resumeWithException(Exception(code + error))
    }

    override fun onSuccess() {
        continuation.resume(Unit)
    }
}
