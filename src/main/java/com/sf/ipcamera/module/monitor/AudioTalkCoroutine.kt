/*
 * Switches two-way talk on or off, holding the audio button in TalkState.Setting until the talking
 * flag is read again to pick the completed state.
 */
package com.sf.ipcamera.module.monitor

import android.Manifest
import app.camera.TalkState
import util.hasPermission
import util.requestPermission

// Toggles two-way talk; without the microphone permission it only asks for it.
suspend fun IpcMonitorActivity.audioTalkCoroutine(panelListener: IpcMonitorActivity.IpcMonitorFunctionListener) {
    updateAudioBtnStateOf(TalkState.Setting)
    if (isAudioTalkingOf()) {
        stopAudioTalkOf()
        setAudioTalking(false)
        // refreshAudio runs only when the camera's mute field isn't 1 here, or isn't 0 when
        // starting.
        cameraP2pOf()?.let { if (it.mute != 1) panelListener.refreshAudio() }
    } else {
        if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
            startAudioTalkOf()
            setAudioTalking(true)
            cameraP2pOf()?.let { if (it.mute != 0) panelListener.refreshAudio() }
        } else {
            // Talking stays false here, so the button ends in AudioTalkOffCompleted.
            requestPermission(Manifest.permission.RECORD_AUDIO)
        }
    }
    updateAudioBtnStateOf(if (isAudioTalkingOf()) TalkState.AudioTalkOnCompleted else TalkState.AudioTalkOffCompleted)
}
