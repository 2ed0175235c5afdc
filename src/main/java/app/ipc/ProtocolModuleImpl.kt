/*
 * Exposes the device link to mini programs over a ProtocolModule binder. Outgoing JSON messages
 * are parsed into CLMessage and handed to sendMessage. Device and connection queries go to
 * CyridexApi or to the selected-device flow in LinkProviders, and key codes and level changes go
 * to DeviceSender. Two maps keyed by mini-program ID hold the receivers and connect callbacks that
 * callers register, and getReceiver lets code in this process look up a receiver.
 */
package app.ipc

import android.os.RemoteException
import app.callback.IConnectCallback
import app.callback.IMessageReceiver
import app.callback.ISendMessageCallback
import app.device2.CyridexApi
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.link.cyridex.data.device.CLDevice
import com.google.gson.Gson
import cyridex.sender.sendMessage
import cyridex.sender.DeviceSender
import device2.LinkProviders
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class ProtocolModuleImpl : ProtocolModule.Stub(){
    /**
     * Registering again under the same ID replaces the earlier receiver while keeping its original
     * position. No method in this class removes an entry.
     */
    private val receiverRegistar: MutableMap<String, IMessageReceiver> = LinkedHashMap()
    val connectCallbackRegister: MutableMap<String, IConnectCallback> = LinkedHashMap()
    @Deprecated("Deprecated in Java")
    override fun setLevel(level: Int) {
        DeviceSender.setLevel(level)
    }
    fun getReceiver(miniAppID: String): IMessageReceiver? {
        return receiverRegistar.get(miniAppID)
    }

    override fun getHttpOverP2PMappingPath(remoteID: String?, content: String?): String {
        return CyridexApi.getInstance().getHttpOverP2PMappingPath(remoteID, content)
    }

    override fun getCurrentDevice(): CLDevice {
        // Blocks the calling thread until the first current device is emitted
        val device = runBlocking {
            // first() waits until the flow emits one device, then stops collecting.
            LinkProviders.deviceRepo.observeSelectedDevice().first()
        }
        return device
    }

    override fun getConnectId(): String? {
        // This is the same blocking wait as getCurrentDevice, but only the device's cid is
        // returned.
        val device = runBlocking {
            LinkProviders.deviceRepo.observeSelectedDevice().first()
        }
        return device.cid
    }

    override fun isConnected(): Boolean {
        return CyridexApi.getInstance().isReady
    }

    override fun registerMessageReceiver(miniAppID: String, receiver: IMessageReceiver) {
        receiverRegistar.put(miniAppID, receiver)
    }

    override fun sendMessage(json: String?, callback: ISendMessageCallback?) {
        // The shared companion Gson does the parsing. The lambda runs whenever sendMessage reports
        // a result and passes success, msg and data through unchanged.
        val message: CLMessage = gson.fromJson(json, CLMessage::class.java)
        sendMessage(message) { success, msg, data ->
            if (callback != null) {
                // A RemoteException here means the caller's process is gone. It is printed and
                // swallowed so it does not reach the sender.
                try {
                    callback.onResult(success, msg, data)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun lookupUrl(path: String?): String {
        return CyridexApi.getInstance().generateHttpOverP2PHostMapping(path)
    }

    override fun registerListener(miniAppID: String, callback: IConnectCallback) {
        // A later registration under the same miniAppID replaces the earlier callback.
        connectCallbackRegister.put(miniAppID, callback)
    }

    override fun sendKey(keyCode: Int) {
        DeviceSender.sendKey(keyCode)
    }

    companion object {
        /**
         * One Gson instance serves every ProtocolModuleImpl, and Gson may be shared across
         * threads.
         */
        private val gson = Gson()
    }
}
