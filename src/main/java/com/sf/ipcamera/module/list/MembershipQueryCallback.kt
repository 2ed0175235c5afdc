/*
 * Turns the membership query callback into a Boolean coroutine result: success gives true,
 * not-a-member gives false, and failure resumes with the given exception, or a fallback exception
 * when it is null.
 */
package com.sf.ipcamera.module.list

import app.camera.ipc.IpcVipDelegate
import kotlin.coroutines.Continuation

class MembershipQueryCallback(private val continuation: Continuation<Boolean>) :
    IpcVipDelegate.VipQueryCallback {
    override fun onFailure(e: Exception?) {
        continuation.resumeWith(Result.failure(e ?: Exception("查询智慧眼会员权益失败")))
    }

    override fun onSuccess(vipInfo: String?) {
        continuation.resumeWith(Result.success(true))
    }

    override fun onNotVip() {
        continuation.resumeWith(Result.success(false))
    }
}
