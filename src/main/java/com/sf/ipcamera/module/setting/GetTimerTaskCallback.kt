/*
 * Resumes a coroutine with the TimerTask result, which may be null, or with an exception whose
 * message is the error code followed directly by the error message.
 */
package com.sf.ipcamera.module.setting

import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.TimerTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetTimerTaskCallback(private val continuation: Continuation<TimerTask?>) :
    ITuyaDataCallback<TimerTask?> {
    override fun onSuccess(result: TimerTask?) {
        continuation.resume(result)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        continuation.resumeWithException(Exception(errorCode + errorMsg))
    }
}
