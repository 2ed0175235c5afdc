/*
 * Keeps a periodic reconnect task running on the background executor while the app is in the
 * foreground, and wires this up only in the main process. A process-lifecycle observer and
 * main-thread EventBus MPLifeEvent messages drive it. Both map resume to startConnectHistory and
 * pause to stopConnectHistory. The started flag is guarded by synchronizing on itself. It turns
 * repeated starts or stops into no-ops and keeps the task from rescheduling itself after a stop.
 */
package com.selsarix.lifecycle

import android.app.Application
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.delegates.ApplicationHolder
import app.delegates.ProcessUtils
import app.delegates.SpUtils
import app.device2.CyridexApi
import app.sensor.SensorClient
import com.selsarix.link.miniprogram.service.event.MPLifeEvent
import device2.LinkProviders
import app.executor.BackgroundExecutor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean

object CyridexLifecycle {

    val TAG: String = CyridexLifecycle::class.java.simpleName
    fun init(application: Application) {
        // The observer and the EventBus subscription are set up only when ProcessUtils reports the
        // main process; in any other process this call does nothing, so lifecycle events never
        // start the task there.
        if (ProcessUtils.isMainProcessByName(application)) {
            Log.d(TAG, "init: ProcessLifecycleOwner.get().lifecycle = ${ProcessLifecycleOwner.get().lifecycle}")
            ProcessLifecycleOwner.get().lifecycle.addObserver(Lifecycle())
            // The isRegistered check stops a second init call from registering this object twice,
            // which EventBus would reject with an exception.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }
    }

    private val started = AtomicBoolean(false)

    /**
     * Locking on the same flag that the runnable checks means a run cannot reschedule itself in
     * between a stop and the flag change. A second start finds the flag already set and schedules
     * nothing, for example a process onResume followed by an MPLifeEvent onResume.
     */
    fun startConnectHistory() = synchronized(started) {
        if (!started.get()) {
            Log.d(TAG, "+++++++++++ startConnectHistory +++++++++++")
            // Removing any pending copy first leaves at most one queued run, and the first run
            // comes 1000 ms later.
            BackgroundExecutor.remove(connectHistoryRunnable)
            BackgroundExecutor.postDelayed(1000, connectHistoryRunnable)
            started.set(true)
        }
    }

    fun stopConnectHistory() = synchronized(started) {
        if (started.get()) {
            Log.d(TAG, "---------  stopConnectHistory  -----------")
            // Only a queued run is cancelled; a run already executing finishes its work, then sees
            // the cleared flag and does not post again.
            BackgroundExecutor.remove(connectHistoryRunnable)
            started.set(false)
        }
    }

    private val connectHistoryRunnable = ConnectHistoryRunnable()

    private class ConnectHistoryRunnable : Runnable {
        override fun run() {
            Log.d(TAG, "connectHistoryRunnable run")

            // Blocks this executor thread until the selected-device flow emits, and uses only that
            // first value.
            val device = runBlocking {
                val dr = LinkProviders.getDeviceRepo()
                dr.observeSelectedDevice().first()
            }
            if (device.valid) {
                // A connection is tried only for a valid device while the API is not ready, and
                // only after the query callback reports the client online; an offline result
                // leaves it to the next run.
                if (!CyridexApi.getInstance().isReady()) {
                    CyridexApi.getInstance().queryClientOnline(device.cid) { isSuccess: Boolean, clientId: String?, onLine: Boolean ->
                        Log.d(TAG, "onUniqueClientIDOnLine: $onLine")
                        if (onLine) {
                            CyridexApi.getInstance().connectDevice(device.cid)
                        }
                    }
                }
            }

            // With no stored value the mode defaults to 3, so the sensor branch runs only after
            // mode 1 has been saved.
            val mode =
                SpUtils.getInt(ApplicationHolder.application, "remote_mode", 3)
            if (mode == 1) {
                if (!SensorClient.getInstance().isSensorReady()) {
                    Log.d(TAG, "重连sensor channel")
                    SensorClient.getInstance().openSensor()
                }
            }
            // Reposts itself every 5000 ms while started; the check uses the same lock as stop, so
            // a stop taken before this point ends the chain.
            synchronized(started) {
                if (started.get()) {
                    BackgroundExecutor.remove(this)
                    BackgroundExecutor.postDelayed(5000, this)
                }
            }
        }
    }

    private class Lifecycle : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            Log.d(TAG, "onResume: ")
            startConnectHistory()
        }

        override fun onPause(owner: LifecycleOwner) {
            Log.d(TAG, "onPause: ")
            stopConnectHistory()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMPLifeEvent(event: MPLifeEvent?) {
        Log.d(TAG, "onMPLifeEvent: ${event?.state}")
        when (event?.state) {
            MPLifeEvent.LifeState.onResume -> {
                startConnectHistory()
            }
            MPLifeEvent.LifeState.onPause -> {
                stopConnectHistory()
            }
        }
    }
}
