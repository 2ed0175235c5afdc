/*
 * Hands mini-program system requests straight to helpers. Resets and typed parameter changes go to
 * SystemHelper, and vibration and key sounds go to RemoteFeedback.
 */
package app.ipc

import android.content.Context
import app.common.RemoteFeedback
import system.SystemHelper

class SystemModuleImpl(val context: Context) : SystemModuleStub() {
    override fun resetSystem() {
        SystemHelper.reset()
    }

    override fun setSystemParams(type: Int, value: Int) {
        SystemHelper.setParams(type, value)
    }

    /** A mini program's haptic tap: ms long, swing the amplitude (1 to 255). */
    override fun vibrate(ms: Int, swing: Int) {
        // ms and swing are passed on without any range check here.
        RemoteFeedback.vibrateFor(ms, swing)
    }

    override fun playKeySound() {
        RemoteFeedback.play()
    }

    companion object {
        val TAG = "SystemModuleImpl"
    }
}
