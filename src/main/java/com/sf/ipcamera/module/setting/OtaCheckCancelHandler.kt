/*
 * Cancellation handler that logs, clears the OTA listener and then calls onDestroy on the ITuyaOta
 * it was given.
 */
package com.sf.ipcamera.module.setting

import com.tuya.smart.sdk.api.ITuyaOta
import logging.Logger

class OtaCheckCancelHandler(private val ota: ITuyaOta) : (Throwable?) -> Unit {

    override fun invoke(thr: Throwable?) {
        Logger.log("IpcSettingActivity", "Check ota upgrade canceled")
        ota.setOtaListener(null)
        ota.onDestroy()
    }
}
