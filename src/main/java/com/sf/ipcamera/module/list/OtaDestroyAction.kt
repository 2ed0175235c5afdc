/*
 * Cleanup callable given to awaitClose: when the producer channel closes it detaches the listener
 * and destroys the OTA instance.
 */
package com.sf.ipcamera.module.list

import app.permission.Logger2
import com.tuya.smart.sdk.api.ITuyaOta

class OtaDestroyAction(
    private val ota: ITuyaOta
) : () -> Unit {
    override fun invoke() {
        destroyOta()
    }

    private fun destroyOta() {
        Logger2.log("IpcDeviceListActivity", "Destroy ota instance")
        // The listener is cleared before destroy, so callbacks stop reaching the closed producer.
        ota.setOtaListener(null)
        ota.onDestroy()
    }

}
