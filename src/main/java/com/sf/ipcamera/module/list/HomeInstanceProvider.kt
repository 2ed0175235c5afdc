/*
 * Supplies a fresh Tuya home instance for the home held by HomeManager, or null when no home is
 * set, logging the home id it uses.
 */
package com.sf.ipcamera.module.list

import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.ITuyaHome
import app.camera.ipc.HomeManager
import app.permission.Logger2

object HomeInstanceProvider : () -> ITuyaHome? {
    override fun invoke(): ITuyaHome? {
        return HomeManager.home?.let {
            val homeId = it.homeId
            Logger2.i("IpcDeviceListActivity", ("New Home with homeId " + homeId))
            TuyaHomeSdk.newHomeInstance(homeId)
        }
    }
}
