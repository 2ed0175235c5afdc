/*
 * Sends a message to the currently selected TV device after checking that the device is valid and
 * authorised, and shows a toast otherwise. Both overloads block the calling thread until the
 * device repository emits its first selected device. One overload only logs the result, while the
 * other passes the caller's callback through to CyridexApi.
 */
package cyridex.sender

import android.util.Log
import app.delegates.ToastUtil2
import app.device2.CyridexApi
import kotlinx.coroutines.flow.first
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy
import device2.LinkProviders
import kotlinx.coroutines.runBlocking

const val TAG = "CyridexSender"

fun sendMessage(message: CLMessage) {
    // The calling thread waits here until the flow emits its first value.
    val device = runBlocking {
        LinkProviders.deviceRepo.observeSelectedDevice().first()
    }
    // An invalid device is rejected before its authorisation is checked.
    if (!device.valid) {
        ToastUtil2.getInstance().show("请连接TV")
    } else if (device.authAvailable) {
        CyridexApi.getInstance().sendMessage(message) { success, msg, result ->
            onResult(success, msg, result)
        }
    } else {
        Log.d(TAG, "sendMessage: 没有权限")
        ToastUtil2.getInstance().show("请重新申请TV授权")
    }
}

fun sendMessage(message: CLMessage, callback: IObrrSDKEasy.ISendContentResult){
    val device = runBlocking {
        LinkProviders.deviceRepo.observeSelectedDevice().first()
    }
    if (!device.valid) {
        ToastUtil2.getInstance().show("请连接TV")
    } else if (device.authAvailable) {
        // The caller's callback receives the send result directly.
        CyridexApi.getInstance().sendMessage(message, callback)
    } else {
        Log.d(TAG, "sendMessage: 没有权限")
        ToastUtil2.getInstance().show("请重新申请TV授权")
    }
}

/**
 * Only the success flag is logged.
 */
private fun onResult(success: Boolean, msg: String?, result: String?) {
    Log.d(TAG, "onResult: $success")
}
