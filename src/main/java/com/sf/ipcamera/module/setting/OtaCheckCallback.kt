/*
 * Turns an OTA info query into a Boolean for a cancellable coroutine: true only when some returned
 * entry has upgradeStatus 1.
 */
package com.sf.ipcamera.module.setting

import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import logging.Logger

class OtaCheckCallback(private val continuation: CancellableContinuation<Boolean>) : IGetOtaInfoCallback {
    /**
     * A failure never throws. It resolves to false, just like a null or empty list, so callers
     * cannot tell it apart from "no upgrade".
     */
    override fun onFailure(code: String?, error: String?) {
        Logger.log("IpcSettingActivity", "Check ota upgrade failed $code $error")
        continuation.resume(false)
    }

    override fun onSuccess(infos: MutableList<UpgradeInfoBean>?) {
        Logger.log("IpcSettingActivity", "Check ota upgrade success $infos")
        if (infos?.any { it.upgradeStatus == 1 } == true) continuation.resume(true)
        else continuation.resume(false)
    }
}
