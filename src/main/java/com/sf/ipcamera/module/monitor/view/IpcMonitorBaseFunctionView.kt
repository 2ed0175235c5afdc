/*
 * Base class for monitor control overlays: subclasses show and hide their controls, show the
 * signal, orientation, mute, talk and clarity states, and may show a device name. It also provides
 * a shared auto-hide timer that runs on the host activity's lifecycleScope. Any call to
 * startAutoHideJob shows the controls and then hides them after a delay.
 */
package com.sf.ipcamera.module.monitor.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.camera.MuteState
import app.camera.TalkState
import app.camera.VideoQuality
import app.permission.Logger2
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class IpcMonitorBaseFunctionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IpcMonitorBaseView(context, attrs) {

    val tag = "IpcMonitorBaseFunctionView"

    /**
     * Holds the most recent auto-hide coroutine so that the next call can cancel it before
     * starting again.
     */
    private var autoHideJob: Job? = null
    abstract fun showFunctions()
    abstract fun hideFunctions()

    abstract fun setSingle(single: String?)

    abstract fun setScreenOrientation(isPortrait: Boolean)


    abstract fun setMuteBtnState(muteBtnState: MuteState)

    abstract fun setAudioBtnState(audioBtnState: TalkState)

    abstract fun setClarityBtnState(clarityBtnState: VideoQuality)

    open fun setDeviceName(deviceName: String?) {

    }

    // Cancels the previous job, shows the controls and hides them again after five seconds.
    fun startAutoHideJob() {
        // If the context is not an AppCompatActivity, no coroutine is launched, autoHideJob
        // becomes null, and the controls are neither shown nor hidden.
        autoHideJob = (context as? AppCompatActivity)?.lifecycleScope?.launch {
            // When called on the main thread, lifecycleScope's immediate dispatcher starts this
            // body before the assignment above finishes, so this read still sees the earlier job.
            autoHideJob?.cancelAndJoin()
            showFunctions()
            Logger2.log(tag, "Show foreground")
            delay(5000L)
            hideFunctions()
            Logger2.log(tag, "Hide foreground")
        }
    }

}
