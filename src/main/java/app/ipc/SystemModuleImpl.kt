package app.ipc

import android.content.Context
import system.SystemHelper

class SystemModuleImpl(val context: Context) : SystemModuleStub() {
    override fun resetSystem() {
        SystemHelper.reset()
    }

    /**
     * type and value go straight to SystemHelper with no range check here.
     */
    override fun setSystemParams(type: Int, value: Int) {
        SystemHelper.setParams(type, value)
    }

    companion object {
        val TAG = "SystemModuleImpl"
    }
}
