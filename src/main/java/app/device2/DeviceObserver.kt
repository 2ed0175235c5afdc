/*
 * Keeps a shared cached device list and pushes every fetch result to the registered callbacks. Any
 * incoming websocket message starts a fetch through DeviceManager, and a bind event first records
 * its cid. The fetching flag blocks new fetches until the running one's success or error callback
 * clears it. On success, the result is compared with the cache as JSON text. Listeners then get
 * the result with that flag, the cache is replaced when the lists differ, and the device matching
 * the bound cid is saved as current.
 */
package app.device2

import android.text.TextUtils
import android.util.Log
import app.websocket.MessageListener
import com.selsarix.link.cyridex.data.WSMsgData
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.obrr_sdk.models.WebSocketRecMessage
import java.util.concurrent.atomic.AtomicBoolean
import com.google.gson.Gson

object DeviceObserver {
    private const val TAG = "DeviceObserver"

    private val listeners: MutableList<DeviceListCallback> = mutableListOf()
    private var deviceList: List<CLDevice>? = null
    private val fetching = AtomicBoolean(false)

    fun addCallback(callback: DeviceListCallback) {
        listeners.add(callback)
        // New callbacks get the cached list at once, and the flag here is always false because the
        // cache is compared with itself.
        callback.onDeviceListChanged(
            isDeviceListChanged(deviceList),
            deviceList
        )
    }

    fun removeCallback(callback: DeviceListCallback) {
        listeners.remove(callback)
    }

    /**
     * Both lists are serialized with Gson and the JSON strings compared, so a different order or
     * any changed serialized field counts as a change, while two null lists match.
     */
    private fun isDeviceListChanged(appDeviceList: List<CLDevice>?): Boolean {
        val jsonParser = Gson()
        val appDevices = jsonParser.toJson(deviceList)
        val sdkDevices = jsonParser.toJson(appDeviceList)
        return appDevices != sdkDevices
    }

    private fun notifyListeners(changed: Boolean, deviceList: List<CLDevice>?) {
        listeners.forEach { it.onDeviceListChanged(changed, deviceList) }
    }

    private var boundCid: String? = null
    init {
        CyridexApi.getInstance().addMessageListener(object: MessageListener {
            override fun onMessage(msg: WebSocketRecMessage) {
                if (msg.event == "bind") {
                    val wsMsgData = Gson().fromJson(msg.data, WSMsgData::class.java)
                    boundCid = wsMsgData.cid
                }

                startObserving()
            }
        })
    }

    private val deviceCallback = DeviceListResultCallback()

    private class DeviceListResultCallback : DeviceManager.ListCallback {
        override fun onSuccess(appDeviceList: MutableList<CLDevice>?) {
            val changed = isDeviceListChanged(appDeviceList)
            notifyListeners(changed, appDeviceList)
            if (changed) {
                deviceList = appDeviceList
            }

            // This runs only when both the list and the bound cid are present, and every matching
            // device is saved, so with duplicate cids the last one stays current.
            if (!appDeviceList.isNullOrEmpty() && !boundCid.isNullOrEmpty()) {
                appDeviceList.forEach { device ->
                    if (TextUtils.equals(device.cid, boundCid)) {
                        DeviceManager.getInstance().saveCurrentDevice(device)
                    }
                }
            }

            fetching.set(false)
        }

        override fun onError(s: String?) {
            Log.d(TAG, "deviceListCallback onError: $s")
            fetching.set(false)
        }
    }

    fun startObserving() {
        if (fetching.get()) {
            return
        }
        DeviceManager.getInstance().getDeviceList(deviceCallback)
        fetching.set(true)
    }
}
