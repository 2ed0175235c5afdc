/*
 * Relays host lifecycle callbacks onto the default EventBus as MPLifeEvent posts. onNewIntent,
 * onStart, onResume, onPause, onStop and onRestart each post their matching LifeState. onCreate
 * and onDestroy only log.
 */
package app.ipc

import android.util.Log
import com.selsarix.link.miniprogram.service.event.MPLifeEvent
import org.greenrobot.eventbus.EventBus

class LifecycleImpl : Lifecycle.Stub() {
    companion object {
        val TAG = "LifecycleImpl"
    }

    override fun onNewIntent() {
        Log.d(TAG, "onNewIntent: ")
        EventBus.getDefault().post(MPLifeEvent(MPLifeEvent.LifeState.onNewIntent))
    }

    /**
     * No MPLifeEvent is posted here, so subscribers never receive a create or destroy state from
     * this class.
     */
    override fun onCreate() {
        Log.d(TAG, "onCreate: ")
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy: ")
    }

    override fun onResume() {
        Log.d(TAG, "onResume: ")
        EventBus.getDefault().post(MPLifeEvent(MPLifeEvent.LifeState.onResume))
    }

    override fun onPause() {
        Log.d(TAG, "onPause: ")
        EventBus.getDefault().post(MPLifeEvent(MPLifeEvent.LifeState.onPause))
    }

    override fun onStart() {
        Log.d(TAG, "onStart: ")
        EventBus.getDefault().post(MPLifeEvent(MPLifeEvent.LifeState.onStart))
    }

    override fun onStop() {
        Log.d(TAG, "onStop: ")
        EventBus.getDefault().post(MPLifeEvent(MPLifeEvent.LifeState.onStop))
    }

    override fun onRestart() {
        Log.d(TAG, "onRestart: ")
        EventBus.getDefault().post(MPLifeEvent(MPLifeEvent.LifeState.onRestart))
    }
}
