/*
 * Routes JavaScript bridge calls by method name to the protocol module that MPApiManager returns,
 * and turns each outcome into a response map sent back through FlutterResult. Most methods reply
 * once with code 0. registerMessageReceiver and registerConnectChanged send no immediate reply:
 * they store a stub in the companion object, and that stub later pushes events with code 1 through
 * the same callback. Device details come from the protocol module's currentDevice, while incoming
 * messages are tagged with the device selected in LinkProviders' repository. Each protocol-module
 * lookup uses a safe call, so an absent module gives an error, false, or a silent no-op instead of
 * a crash.
 */
package miniapp.jsapi

import android.content.Context
import android.os.Handler
import android.util.Log
import app.callback.IConnectCallback
import app.callback.IMessageReceiver
import app.callback.ISendMessageCallback
import app.cyridex.MPApiManager
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.cyridex.data.device.source
import com.google.gson.Gson
import device2.LinkProviders
import callback.FlutterResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import log.ThreshLog
import miniapp.bridge.JsModuleHandler
import miniapp.bridge.ResponseBuilder

class ProtocolModule(
    val context: Context,
    val handler: Handler? = null
) : JsModuleHandler() {

    companion object {
        const val logTag = "MiniApp-JsApi-Protocol"
        val gson = Gson()
        /**
         * These companion fields are shared by every instance and keep the latest stubs referenced
         * after registration. Each new registration replaces the previous one.
         */
        var messageReceiver: MessageReceiverImpl? = null
        var connectChangedListener: ConnectChangedImpl? = null
    }


    override fun invokeModule(
        methodName: String?,
        paramsMap: Map<String, Any>?,
        callback: FlutterResult?
    ) {
        // An unknown method name is only logged, so its callback never receives a reply.
        when (methodName) {
            "registerMessageReceiver" -> registerMessageReceiver(
                paramsMap,
                callback
            )
            "getRemoteDeviceInfo" -> callback?.onResult(
                0,
                "",
                getRemoteDeviceInfo()
            )
            "getDeviceList" -> getDeviceList(
                callback
            )
            "isConnected" -> callback?.onResult(0, "", isConnected())
            "sendMessage" -> callback?.onResult(
                0,
                "",
                sendMessage(paramsMap)
            )
            "generateHttpP2PHostMapping" -> callback?.onResult(
                0,
                "",
                generateHttpHostMapping(paramsMap)
            )
            "getConnectedId" -> callback?.onResult(0, "", getConnectedId())
            "registerConnectChanged" -> registerConnectChanged(
                paramsMap,
                callback
            )
            "sendKey" -> callback?.onResult(0, "", sendKey(paramsMap))
            else -> Log.e(logTag, "Not impl " + methodName)
        }
    }

    private fun generateHttpHostMapping(
        paramsMap: Map<String, Any?>?
    ): Map<String, Any?> {
        val path = paramsMap?.get("path") as String?
        if (path.isNullOrEmpty()) {
            return ResponseBuilder.buildResponse(
                errorMsg = "NullPointerException:path cannot be null"
            )
        }
        // An absent module and a failed lookup both end up as a null hostUrl, so both return the
        // same error response.
        val hostUrl: String? = MPApiManager.getProtocolModule()?.lookupUrl(path)
        if (hostUrl.isNullOrEmpty()) {
            return ResponseBuilder.buildResponse(
                errorMsg = "generateHttpHostUrl fail. return null."
            )
        }
        return ResponseBuilder.buildSuccessResponse(other = mapOf("hostMapping" to hostUrl))
    }

    private fun getConnectedId() : Map<String, Any?> {
        // An absent module and an empty id both become "", so both produce the error response.
        val connectedId = MPApiManager.getProtocolModule()?.connectId ?: ""
        if (connectedId.isEmpty()) {
            return ResponseBuilder.buildResponse(errorMsg = "connectId does not exist")
        } else {
            return ResponseBuilder.buildSuccessResponse(
                mapOf("connectId" to connectedId))
        }
    }

    private fun getDeviceList(
        callback: FlutterResult?
    ) {
        val currentDev = MPApiManager.getProtocolModule()?.currentDevice
        // A device is listed only when valid is true. The list is sent as a JSON string holding
        // one element, not as a structured array.
        if (currentDev != null && currentDev.valid) {
            callback?.onResult(
                0, "", ResponseBuilder.buildSuccessResponse(
                    other = mapOf(
                        "list" to gson.toJson( listOf(currentDev))
                    )
                )
            )
        } else {
            callback?.onResult(0, "", ResponseBuilder.buildResponse(errorMsg = "未连接设备") )
        }
    }

    private fun getRemoteDeviceInfo() : Map<String, Any?> {
        val dev: CLDevice? = MPApiManager.getProtocolModule()?.currentDevice

        if (dev == null || !dev.valid) {
            return ResponseBuilder.buildResponse(errorMsg = "remoteDevice does not exist")

        } else {
            // chip and model come from the optional extra map and default to "". deviceType is
            // always the fixed string "tv", whatever the device reports.
            val chip = dev.extra?.get("chip") ?: ""
            val model = dev.extra?.get("model") ?: ""
            return ResponseBuilder.buildSuccessResponse(
                other = mapOf(
                    "connectId" to dev.cid,
                    "deviceId" to dev.device_id,
                    "deviceName" to dev.device_name,
                    "deviceType" to "tv",
                    "videoSource" to dev.source(),
                    "deviceChip" to chip,
                    "deviceModel" to model,
                    "mac" to dev.mac_addr,

                )
            )
        }
    }

    fun isConnected() : Map<String, Any?>  {
        // An absent module is reported as connected = false, and the reply is still a success
        // response.
        var connected = MPApiManager.getProtocolModule()?.isConnected ?:false
        return ResponseBuilder.buildSuccessResponse(
            mapOf("connected" to connected))
    }


    private fun registerConnectChanged(
        paramsMap: Map<String, Any?>?,
        callback: FlutterResult?
    ) {
        val miniAppCode = paramsMap?.get("miniAppCode") as String?
        Log.d(logTag, "registerConnectChanged miniAppCode = $miniAppCode")
        // The callback is kept so that later status changes can use it. When the module is absent,
        // the listener field is still replaced but nothing gets registered.
        connectChangedListener = ConnectChangedImpl(callback)
        MPApiManager.getProtocolModule()?.registerListener(
            miniAppCode, connectChangedListener
        )
    }

    class ConnectChangedImpl(var callback: FlutterResult?)
        : IConnectCallback.ConnectCallbackStub() {

        /**
         * Each status change pushes a fresh map with code 1 through the callback that was captured
         * at registration.
         */
        override fun onConnectStatus(connected: Boolean) {
            ThreshLog.logWithTag(logTag, "ConnectChangedImpl onResult: ${connected}")
            callback?.onResult(1, "",
                mutableMapOf<String, Any?>(
                    "connected" to connected
                )
            )

        }
    }

    private fun registerMessageReceiver(
        paramsMap: Map<String, Any?>?, callback: FlutterResult?
    ) {
        // miniAppCode is passed on unchanged, even when it is null or missing.
        val miniAppCode = paramsMap?.get("miniAppCode") as String?
        messageReceiver =
            MessageReceiverImpl(callback)
        Log.d(logTag, "registerMessageReceiver miniAppCode $miniAppCode")
        MPApiManager.getProtocolModule()?.registerMessageReceiver(
            miniAppCode, messageReceiver
        )
    }

    class MessageReceiverImpl(
        var callback: FlutterResult?
    ) : IMessageReceiver.MessageReceiverStub() {

        override fun onMessage(msg: String?) {
            ThreshLog.log("ProtocolModule.onReveive $msg")
            // Blocks until the current device is emitted
            var currentDev: CLDevice =
                runBlocking {
                    // first() waits for the repository's first emission, and runBlocking holds the
                    // thread that delivered the message until then. The remoteId in the pushed map
                    // is therefore the selected device's id.
                    LinkProviders.deviceRepo.observeSelectedDevice().first()
                }
            val  resultMap = mutableMapOf<String, Any?>(
                "remoteId" to currentDev.device_id,
                "content" to msg
            )
            callback?.onResult(1, "", resultMap)
        }
    }

    private fun sendKey(
         paramsMap: Map<String, Any?>?
    ) : Map<String, Any?> {
        // A null keycode skips the send, but the caller still gets a success response.
        var keyCode = paramsMap?.get("keycode") as Int?
        Log.d(logTag, "sendKey keyCode $keyCode")
        if (keyCode != null) {
            Log.d(logTag, "do sendKey")
            MPApiManager.getProtocolModule()?.sendKey(keyCode)
        }
        return ResponseBuilder.buildSuccessResponse()
    }

    private fun sendMessage(
        paramsMap: Map<String, Any?>?
    ): Map<String, Any?> {
        // These three fields are read only for logging. The whole paramsMap is serialized and
        // sent, so any extra keys travel with the message.
        val appTargetID = paramsMap?.get("appTargetID") as String?
        val appSourceID = paramsMap?.get("appSourceID") as String?
        val content = paramsMap?.get("content") as String?

        Log.d(logTag, "sendMessage appTargetID " + appTargetID)
        Log.d(logTag, "sendMessage appSourceID " + appSourceID)
        Log.d(logTag, "sendMessage content " + content)
        Log.d(logTag, "sendMessage: " + gson.toJson(paramsMap))

        MPApiManager.getProtocolModule()?.sendMessage(
            gson.toJson(paramsMap), EmptyResultCallback())
        return ResponseBuilder.buildSuccessResponse()
    }


    /**
     * This callback ignores every send result.
     */
    class EmptyResultCallback: ISendMessageCallback.SendMessageCallbackStub() {
        override fun onResult(success: Boolean, message: String?, result: String?) {
        }
    }


}
