/*
 * Adapts the Tuya OTA info callback to a coroutine that returns an OtaUpgradeBean. A failed check
 * is not raised as an error: it resumes successfully with isNeedUpgrade false, so callers see it
 * as no upgrade needed. On success the list, possibly null, is passed to the activity's
 * parseUpgradeInfo.
 */
package com.sf.ipcamera.module.list

import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import kotlin.coroutines.Continuation
import model.bean.OtaUpgradeBean
import app.permission.Logger2

class OtaUpgradeCallback(
    private val continuation: Continuation<OtaUpgradeBean>,
    private val activity: IpcDeviceListActivity
) : IGetOtaInfoCallback {
    override fun onFailure(code: String?, error: String?) {
        Logger2.i("IpcDeviceListActivity", ("Check ota upgrade failed " + code + " " + error))
        continuation.resumeWith(Result.success(OtaUpgradeBean(isNeedUpgrade = false)))
    }

    override fun onSuccess(list: MutableList<UpgradeInfoBean>?) {
        Logger2.i("IpcDeviceListActivity", "Check ota upgrade success")
        continuation.resumeWith(Result.success(activity.parseUpgradeInfo(list)))
    }
}
