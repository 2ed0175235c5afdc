/*
 * Flips clarity, applies it to the video, saves it under the device id, then redraws the button.
 */
package com.sf.ipcamera.module.monitor

import app.camera.VideoQuality

suspend fun IpcMonitorActivity.clarityCoroutine() {
    updateClarityBtnStateOf(VideoQuality.Setting)
    setClarity(toggleClarityOf(clarityOf()))
    setVideoClarityOf(clarityOf())
    saveClarityOf(devIdOf(), clarityOf())
    updateClarityBtnStateOf(toClarityOf(clarityOf()))
}
