/*
 * Producer body for the OTA flow: it registers the listener, starts the upgrade, then suspends
 * until the channel closes and runs the destroy action.
 */
package com.sf.ipcamera.module.list

import com.tuya.smart.sdk.api.ITuyaOta
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import model.bean.OtaUpgradeState

suspend fun ProducerScope<OtaUpgradeState>.startOtaCoroutine(ota: ITuyaOta) {
    // The listener is set before startOta, so early callbacks are not missed.
    ota.setOtaListener(OtaUpgradeListener(this))
    ota.startOta()
    awaitClose(OtaDestroyAction(ota))
}
