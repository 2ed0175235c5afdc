/*
 * Cleanup function that removes the activity's current home status listener from the given home.
 * If the listener or the home is null, nothing is unregistered, but the attempt is still logged.
 */
package com.sf.ipcamera.module.list

import com.tuya.smart.home.sdk.api.ITuyaHome
import app.permission.Logger2

class UnregisterHomeListenerAction(
    private val home: ITuyaHome?,
    private val activity: IpcDeviceListActivity
) : () -> Unit {
    override fun invoke() {
        unregisterHomeListener()
    }

    private fun unregisterHomeListener() {
        Logger2.i(
            "IpcDeviceListActivity",
            ("Unregister home status listener:$home")
        )
        activity.homeStatusListener?.also { listener ->
            home?.unRegisterHomeStatusListener(listener)
        }
    }
}
