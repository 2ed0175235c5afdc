/*
 * Flips the mute value, passes it to setVideoMuteOf, then redraws the mute button from it.
 */
package com.sf.ipcamera.module.monitor

import app.camera.MuteState

suspend fun IpcMonitorActivity.muteCoroutine() {
    updateMuteBtnStateOf(MuteState.Setting)
    setMute(toggleMuteOf(muteOf()))
    setVideoMuteOf(muteOf())
    updateMuteBtnStateOf(toMuteStateOf(muteOf()))
}
