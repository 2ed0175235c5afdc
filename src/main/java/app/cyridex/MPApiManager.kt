/*
 * Keeps one process-wide binding to MPApiService and hands out typed module interfaces looked up
 * through it by name. init stores the Application and binds; the connection wraps the binder,
 * links a death recipient, and on binder death clears the binder and binds again. Each module
 * getter asks the bound service for a named binder and wraps it with the matching stub, logging
 * when the result is null. registerCallback subscribes a single ServiceCallback to the protocol
 * module, which turns screenshot command messages into EventBus events.
 */
package app.cyridex

import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import app.callback.IMessageReceiver
import app.ipc.AccountModule
import app.ipc.AccountModuleStub
import app.ipc.DatalogModule
import app.ipc.DatalogModuleStub
import app.ipc.Lifecycle
import app.ipc.NativeUIModule
import app.ipc.NativeUIModuleStub
import app.ipc.ProtocolModule
import app.ipc.SystemModule
import app.ipc.SystemModuleStub
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.link.cyridex.data.CmdInfo
import com.selsarix.link.event.CyridexEvent
import com.selsarix.link.event.ScreenShotResultEvent
import com.selsarix.link.miniprogram.service.MPApiService
import module.ModuleRegistry

object MPApiManager {
    /**
     * Also used as the log tag by the nested ServiceCallback.
     */
    val TAG = "MPApiManager"
    /**
     * Null until the first connection and again after binder death; onServiceDisconnected does not
     * clear it.
     */
    private var service: MiniProgramService? = null

    private var callback: ServiceCallback? = null

    /**
     * init must run first: bindService reads this, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context : Application

    /**
     * One connection object serves every bind, including the rebinds after binder death.
     */
    private val connection = object : ServiceConnection {
        // Robolectric, the host here, calls back with no name and no binder unless a test sets one.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.d(TAG,"onServiceConnected: ")
            // A null binder leaves the service unset and links no death recipient.
            if (service == null) return
            try {
                // linkToDeath throws RemoteException if the remote process is already dead; the
                // stack trace is printed and the binder is still stored.
                service.linkToDeath(deathRecipient, 0)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            MPApiManager.service = MiniProgramService.Stub.asInterface(service)
            notifyConnected()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.d(TAG,"onServiceDisconnected: ")
        }
    }

    private val deathRecipient = object : IBinder.DeathRecipient {

        override fun binderDied() {
            if (service != null) {
                // Unlinking drops this recipient from the dead binder before the field is cleared.
                service!!.asBinder().unlinkToDeath(this, 0)
                service = null
            }
            Log.d(TAG,"binderDied: ")
            // Reconnects by binding again, so onServiceConnected runs again with a fresh binder.
            bindService()
        }
    }

    /**
     * Each getter follows the same steps: while unconnected, a null binder goes to asInterface,
     * and a null module is logged and returned.
     */
    @Throws(RemoteException::class)
    fun getAccountModule(): AccountModule? {
        val module = AccountModuleStub.asInterface(service?.queryBinder(ModuleRegistry.accountModuleName))
        if (module == null) {
            Log.e(TAG,"getAccountModule is null")
        }
        return module
    }

    @Throws(RemoteException::class)
    fun getDatalogModule(): DatalogModule? {
        val module = DatalogModuleStub.asInterface(service?.queryBinder(ModuleRegistry.datalogModuleName))
        if (module == null) {
            Log.e(TAG,"getDatalogModule is null")
        }
        return module
    }

    @Throws(RemoteException::class)
    fun getLifecycleModule(): Lifecycle? {
        val module = Lifecycle.Stub.asInterface(service?.queryBinder(ModuleRegistry.lifecycleModuleName))
        if (module == null) {
            Log.e(TAG,"getLifecycleModule is null")
        }
        return module
    }

    @Throws(RemoteException::class)
    fun getNativeUiModule(): NativeUIModule? {
        val module = NativeUIModuleStub.asInterface(service?.queryBinder(ModuleRegistry.nativeUiModuleName))
        if (module == null) {
            Log.e(TAG,"getNativeUImodule is null")
        }
        return module
    }

    @Throws(RemoteException::class)
    fun getProtocolModule(): ProtocolModule? {
        val module =
            ProtocolModule.Stub.asInterface(service?.queryBinder(ModuleRegistry.protocolModuleName))
        if (module == null) {
            Log.e(TAG,"getProtocolModule is null")
        }
        return module
    }

    @Throws(RemoteException::class)
    fun getSystemModule(): SystemModule? {
        val module = SystemModuleStub.asInterface(service?.queryBinder(ModuleRegistry.systemModuleName))
        if (module == null) {
            Log.e(TAG,"getSystemModule is null")
        }
        return module
    }

    fun init(context: Application) {
        this.context = context
        bindService()
    }

    private fun bindService() {
        Log.d(TAG,"bind service")
        val intent = Intent(context, MPApiService::class.java)
        // A false result means the bind failed; it is only logged, and no retry follows.
        val result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        Log.d(TAG,"bind result: $result")
    }

    @Throws(RemoteException::class)
    fun registerCallback() {
        val protocolModule =
            ProtocolModule.Stub.asInterface(service?.queryBinder(ModuleRegistry.protocolModuleName))
        // Created once and reused, so every registration passes the same receiver object.
        if (callback == null) {
            callback = ServiceCallback()
        }
        // When the protocol module is unavailable, nothing is registered and no error is raised.
        protocolModule?.registerMessageReceiver("selsarix-link-client", callback)
    }

    class ServiceCallback : IMessageReceiver.MessageReceiverStub() {
        val gson = Gson()

        override fun onMessage(message: String?) {
            Log.d(TAG, "onReveive: $message")
            try {
                // Malformed JSON throws, and a null message makes fromJson return null, which
                // fails the non-null assignment; the catch below swallows both.
                val event: CyridexEvent = gson.fromJson(message, CyridexEvent::class.java)
                val msg: CLMessage = event.message
                // The payload is nested JSON strings: the envelope's message content parses into
                // CmdInfo, whose content in turn holds the screenshot result.
                val cmdInfo: CmdInfo = gson.fromJson(msg.content, CmdInfo::class.java)
                Log.d(TAG, "onReveive: cmd = " + cmdInfo.cmd)
                // Any command other than "screenshot" is logged and dropped.
                if ("screenshot" == cmdInfo.cmd) {
                    val screenshotEvent: ScreenShotResultEvent =
                        gson.fromJson(cmdInfo.content, ScreenShotResultEvent::class.java)
                    // The remoteID comes from the outer envelope and is set on the result before
                    // posting.
                    screenshotEvent.remoteID = event.remoteID
                    EventBus.getDefault().post(screenshotEvent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Called once the service is connected; currently does nothing.
    private fun notifyConnected() {}
}
