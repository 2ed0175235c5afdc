/*
 * Feeds device status events into a producer scope. listen registers one DeviceUpdateListener per
 * device instance, all sending into the same scope. It then suspends in awaitClose until the scope
 * is closed or cancelled, and then unregisters every listener. A null device list registers
 * nothing.
 */
package com.sf.ipcamera.module.list

import com.tuya.smart.sdk.api.ITuyaDevice
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import model.bean.DeviceStatus
import app.permission.Logger2

class ListenDeviceSuspend(
    private val deviceInstanceList: List<ITuyaDevice>?,
    private val activity: IpcDeviceListActivity
) {

    suspend fun listen(scope: ProducerScope<in DeviceStatus>) {
        // Listeners are registered first because awaitClose does not return until the scope
        // closes.
        registerDeviceListeners(scope)

        // Suspends until the flow is closed, then unregisters the listeners
        val unregisterAction: () -> Unit = UnregisterDeviceListenersAction(deviceInstanceList)
        scope.awaitClose(unregisterAction)
    }

    private fun registerDeviceListeners(scope: ProducerScope<in DeviceStatus>) {
        deviceInstanceList?.forEach {
            val listener = DeviceUpdateListener(activity, scope)
            it.registerDevListener(listener)
            Logger2.info("IpcDeviceListActivity", "Register device listener $it")
        }
    }
}
