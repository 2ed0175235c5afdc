/*
 * Resumes a suspended coroutine with the result of claiming VIP rights. Success resumes with true
 * and ignores the content. Failure throws the given exception, or a default one when it is null.
 */
package com.sf.ipcamera.module.list

import app.camera.ipc.IpcVipDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class VipRightsCallback(
    private val continuation: Continuation<Boolean>,
) : IpcVipDelegate.ReceiveCallback {
    override fun onSuccess(content: String?) {
        continuation.resume(true)
    }

    /**
     * A continuation may resume only once, so only one of these callbacks may fire per claim.
     */
    override fun onFailure(e: Exception?) {
        continuation.resumeWithException(
            e ?: Exception("领取智慧眼会员权益失败")
        )
    }
}
