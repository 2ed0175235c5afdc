/*
 * Bridges app-wide EventBus traffic and device connection results to receivers held by a protocol
 * module reached through the bound ModuleRegistry. Binding creates the registry. The two event
 * handlers then look up the module from it lazily and forward each event as a string to the
 * receiver matching its appTargetID. The connection listener passes connect status to every
 * registered callback. EventBus and the listener are attached in onCreate and detached in
 * onDestroy.
 */
package com.selsarix.link.miniprogram.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import app.device2.CyridexApi
import app.ipc.ProtocolModuleImpl
import app.websocket.ConnectionListener
import com.selsarix.link.event.CyridexEvent
import com.selsarix.link.event.MiniProgramEvent
import module.ModuleRegistry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MPApiService : Service() {
    private val TAG = "MPApiService"
    /**
     * Created on the first bind and reused for later binds; it stays null until then, so the event
     * handlers cannot reach the module before a client binds.
     */
    var binder: ModuleRegistry? = null
    /**
     * Looked up lazily from binder; if no bind has happened yet it stays null and the lookup is
     * retried on the next event.
     */
    private var manager: ProtocolModuleImpl? = null

    override fun onBind(intent: Intent?): IBinder {
        Log.d(TAG, "onBind: ")
        if (binder == null) {
            binder = ModuleRegistry(this)
        }
        return binder!!
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(RemoteException::class)
    fun onCyridexEvent(cyridexEvent: CyridexEvent) {
        Log.d(TAG, "onCyridexEvent: ")
        if (manager == null) {
            manager = binder?.queryBinder(ModuleRegistry.protocolModuleName) as ProtocolModuleImpl?
            Log.d(TAG, "onCyridexEvent: $manager")
        }
        val appTargetID = cyridexEvent.message?.appTargetID
        val receiver = manager?.getReceiver(appTargetID!!)
        if (receiver == null) Log.e(TAG, "onCyridexEvent: can not find receiver from $appTargetID")
        receiver?.onMessage(cyridexEvent.toString())
    }

    override fun onCreate() {
        Log.d(TAG, "onCreate: ")
        super.onCreate()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // connectCallback is declared further down but is initialized during construction, so it
        // is ready by the time onCreate runs.
        CyridexApi.getInstance().addResultListener(connectCallback)
    }

    private val connectCallback: ConnectionListener = object : ConnectionListener {
        override fun onDisconnect(message: String?) {
            Log.d(TAG, "ConnectCallback onDisconnect: ")
            // Every registered callback is told it is disconnected; a RemoteException from one is
            // logged and the remaining callbacks are still notified.
            manager?.connectCallbackRegister?.forEach {
                try {
                    it.value.onConnectStatus(false)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }

        override fun onResult(code: Int, message: String?, control: String?) {
            Log.d(TAG, "ConnectCallback onResult $code $message $control")
            manager?.connectCallbackRegister?.forEach {
                try {
                    // Only code 0 counts as connected: code 0 sends true, while any other code,
                    // say 3, sends false.
                    it.value.onConnectStatus(code == 0)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }

        override fun onUnStable(message: String?) {
            Log.d(TAG, "ConnectCallback onUnStable: $message")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        CyridexApi.getInstance().removeResultListener(connectCallback)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(RemoteException::class)
    fun onMiniProgramEvent(miniProgramEvent: MiniProgramEvent) {
        Log.d(TAG, "onMiniProgramEvent: ")
        if (manager == null) {
            manager = binder?.queryBinder(ModuleRegistry.protocolModuleName) as ProtocolModuleImpl?
            Log.d(TAG, "onMiniProgramEvent: $manager")
        }
        val appTargetID = miniProgramEvent.message?.appTargetID
        // A null appTargetID skips the lookup, leaving receiver null so only the error is logged.
        val receiver = appTargetID?.let { manager?.getReceiver(it) }
        if (receiver == null) Log.e(TAG, "onMiniProgramEvent: can not find receiver from $appTargetID")
        receiver?.onMessage(miniProgramEvent.toString())
    }
}
