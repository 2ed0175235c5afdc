/*
 * Binder service that hands out one module implementation per name. All six are created with the
 * registry and reused for every query.
 */
package module

import android.content.Context
import android.os.IBinder
import android.util.Log
import app.cyridex.MiniProgramService
import app.ipc.AccountModuleImpl
import app.ipc.DatalogModuleImpl
import app.ipc.DialogModuleImpl
import app.ipc.LifecycleImpl
import app.ipc.ProtocolModuleImpl
import app.ipc.SystemModuleImpl

class ModuleRegistry(val context: Context) : MiniProgramService.Stub() {
    private val binders = mutableMapOf<String, IBinder>()

    init {
        binders[lifecycleModuleName] = LifecycleImpl()
        binders[accountModuleName] = AccountModuleImpl(context)
        binders[protocolModuleName] = ProtocolModuleImpl()
        binders[nativeUiModuleName] = DialogModuleImpl(context)
        binders[systemModuleName] = SystemModuleImpl(context)
        binders[datalogModuleName] = DatalogModuleImpl(context)
    }

    /**
     * A null or unregistered name makes the !! throw a NullPointerException instead of returning a
     * binder.
     */
    override fun queryBinder(name: String?): IBinder {
        Log.d(impModuleName, "getBinder: $name")
        return binders[name]!!
    }

    /**
     * These strings are the lookup keys for queryBinder, while impModuleName serves here only as
     * the log tag.
     */
    companion object {
        val impModuleName = "IMPApi"
        val lifecycleModuleName = "LifecycleModule"
        val accountModuleName = "AccountModule"
        val protocolModuleName = "ProtocolModule"
        val nativeUiModuleName = "NativeUIModule"
        val systemModuleName = "SystemModule"
        val datalogModuleName = "DatalogModule"
    }
}
