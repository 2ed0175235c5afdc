/*
 * Turns the SDK's OTA callbacks into upgrade states sent to a producer channel. Progress becomes a
 * progress state and success a done state. Failure, error text and timeout each become a failed
 * state with a message. trySend is used because the callbacks cannot suspend; a send that fails,
 * for example after the channel closed, is dropped without an error.
 */
package com.sf.ipcamera.module.list

import app.permission.Logger2
import com.tuya.smart.sdk.api.IOtaListener
import com.tuya.smart.sdk.bean.OTAErrorMessageBean
import kotlinx.coroutines.channels.ProducerScope
import model.bean.OtaUpgradeDone
import model.bean.OtaUpgradeFailed
import model.bean.OtaUpgradeProgress
import model.bean.OtaUpgradeState

class OtaUpgradeListener(
    private val scope: ProducerScope<OtaUpgradeState>
) : IOtaListener {
    override fun onFailure(code: Int, fmwKey: String?, msg: String?) {
        Logger2.log("IpcDeviceListActivity", "Ota upgrade failed $fmwKey $msg")

        // Firmware key and message are joined with no separator; a null part becomes the text
        // "null".
        scope.trySend(OtaUpgradeFailed("$fmwKey$msg"))
    }

    override fun onFailureWithText(code: Int, fmwKey: String?, msg: OTAErrorMessageBean?) {
        Logger2.log("IpcDeviceListActivity", "Ota upgrade failed $fmwKey $msg")

        // Only the error bean's title is kept; a null bean gives "null" in the text.
        scope.trySend(OtaUpgradeFailed("$fmwKey${msg?.title}"))
    }

    override fun onProgress(code: Int, progress: Int) {
        Logger2.log("IpcDeviceListActivity", "Ota upgrade progress $progress")

        scope.trySend(OtaUpgradeProgress(progress))
    }

    override fun onSuccess(code: Int) {
        Logger2.log("IpcDeviceListActivity", "Ota upgrade success")
        scope.trySend(OtaUpgradeDone)
    }

    override fun onTimeout(code: Int) {
        Logger2.log("IpcDeviceListActivity", "Ota upgrade timeout")
        scope.trySend(OtaUpgradeFailed("超时"))
    }

    /**
     * Status changes are only logged and never sent, so collectors do not see them.
     */
    override fun onStatusChanged(code: Int, status: Int) {
        Logger2.log("IpcDeviceListActivity", "Ota upgrade ota status change $code")
    }
}
