/*
 * Resumes a waiting coroutine with only the dnd entries that apply to this device, or with an
 * exception built from the error code and message.
 */
package com.sf.ipcamera.module.setting

import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import logging.Logger

class GetDndListCallback(
    private val devId: String,
    private val continuation: Continuation<List<DeviceAlarmNotDisturbVO>>
) : ITuyaDataCallback<java.util.ArrayList<DeviceAlarmNotDisturbVO>> {

    override fun onSuccess(dndList: java.util.ArrayList<DeviceAlarmNotDisturbVO>) {
        Logger.log("IpcSettingActivity", "Get dnd list success $dndList")
        val dndListSelected = mutableListOf<DeviceAlarmNotDisturbVO>()
        // An entry is kept when devId appears anywhere in its devIds, so shared entries count too.
        // If none match, the coroutine gets an empty list rather than an error.
        dndList.forEach { dnd ->
            if (dnd.devIds.contains(devId)) dndListSelected.add(dnd)
        }
        continuation.resume(dndListSelected)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        Logger.log("IpcSettingActivity", "Get dnd list error $errorCode $errorMsg")
        continuation.resumeWithException(Exception(errorCode + errorMsg))
    }
}
