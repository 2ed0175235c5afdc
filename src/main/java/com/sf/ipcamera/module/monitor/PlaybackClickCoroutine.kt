/*
 * Opens the playback screen for this device with its P2P type, or -1 when no camera instance or
 * type is available.
 */
package com.sf.ipcamera.module.monitor

import com.sf.ipcamera.module.playback.IpcPlaybackActivity
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk

suspend fun IpcMonitorActivity.playbackClickCoroutine() {
    val p2pType = TuyaIPCSdk.getCameraInstance()?.getP2PType(devIdOf()) ?: -1
    IpcPlaybackActivity.launch(contextOf(), devIdOf(), p2pType)
}
