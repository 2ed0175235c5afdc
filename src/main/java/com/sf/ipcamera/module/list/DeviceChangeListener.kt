/*
 * Bridges home-level device add and remove callbacks into a producer channel: each of the two
 * events logs and offers OtaStatus.OtaStatusIdle as a bare refresh signal, whichever device
 * changed.
 */
package com.sf.ipcamera.module.list

import kotlinx.coroutines.channels.ProducerScope
import devicelisteners.HomeStatusListenerAdapter
import model.bean.OtaStatus
import app.permission.Logger2

class DeviceChangeListener(
    private val scope: ProducerScope<in OtaStatus.OtaStatusIdle>
) : HomeStatusListenerAdapter() {
    override fun onDeviceAdded(devId: String?) {
        Logger2.i("IpcDeviceListActivity","onDeviceAdded")
        // trySend does not suspend, so if the channel is full or closed the signal is dropped.
        scope.trySend(OtaStatus.OtaStatusIdle)
    }

    override fun onDeviceRemoved(devId: String?) {
        Logger2.i("IpcDeviceListActivity","onDeviceRemoved")
        scope.trySend(OtaStatus.OtaStatusIdle)
    }
}
