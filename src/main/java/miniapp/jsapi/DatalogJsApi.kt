/*
 * Forwards analytics events from the mini-program to the datalog module that MPApiManager
 * supplies. sendReport reads an event name and a JSON string of parameters, parses the string with
 * Gson, turns every value into a string and calls logEvent. A blank name, a missing module or any
 * thrown exception becomes an error map rather than propagating to the bridge.
 */
package miniapp.jsapi

import android.content.Context
import android.os.Handler
import android.util.Log
import miniapp.bridge.JsModuleHandler
import miniapp.bridge.ResponseBuilder
import callback.FlutterResult
import app.cyridex.MPApiManager
import com.google.gson.Gson

/**
 * 数据统计模块
 */
class DatalogJsApi(
    val context: Context,
    val handle: Handler? = null
) : JsModuleHandler() {

    override fun invokeModule(method: String?, params: Map<String, Any>?, result: FlutterResult?) {
        when(method) {
            "sendReport" -> {
                result?.onResult(0, "", sendReport(params))
            }
            else -> Log.e(TAG, "Not impl $method")
        }
    }

    fun sendReport(paramsMap: Map<String, Any>?): Map<String, Any?> {
        Log.d(TAG, "sendReport: $paramsMap")
        return try {
            val eventName = paramsMap?.get("eventName") as String?
            val eventParams = paramsMap?.get("eventParams") as String?
            val params: Map<String, Any> = eventParams?.takeIf { it.isNotEmpty() }?.run {
                // Gson parses into an untyped Map in which JSON numbers become Double, so
                // {"count":5} reaches logEvent as "5.0" after toString.
                Gson().fromJson(this, Map::class.java) as Map<String, Any>
            } ?: emptyMap()
            Log.d(TAG, "$eventName $eventParams $params")
            // The name is checked only after parsing, so malformed JSON fails first and its
            // exception message is what the caller sees.
            if (!eventName.isNullOrEmpty()) {
                val datalogModule = MPApiManager.getDatalogModule()
                if (datalogModule == null) {
                    ResponseBuilder.buildResponse(errorMsg = "IllegalArgumentException:datalog service is null")
                } else {
                    datalogModule.logEvent(eventName, params.mapValues { it.value.toString() })
                    ResponseBuilder.buildSuccessResponse()
                }
            } else {
                ResponseBuilder.buildResponse(errorMsg = "IllegalArgumentException:eventName cannot be null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "sendReport: ${Unit}")
            // The exception message is carried back inside the error map.
            ResponseBuilder.buildResponse(errorMsg = "Exception occurred:${e.message}")
        }
    }

    companion object {
        const val TAG = "MiniApp-JsApi-Datalog"
    }
}
