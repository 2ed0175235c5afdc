/*
 * Stores string key-value pairs for the current mini program in SharedPreferences. The prefs
 * property resolves the file again on each access. Every operation except clearing first checks
 * for a non-empty key, then reads or edits the file, committing edits synchronously. Each result
 * is returned as a response map with code 0.
 */
package miniapp.jsapi

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.util.Log
import app.miniapp.MiniAppInfo
import callback.FlutterResult
import miniapp.bridge.JsModuleHandler
import miniapp.bridge.ResponseBuilder

class StorageModule(
    val context: Context,
    val handler: Handler? = null
) : JsModuleHandler() {

    companion object {
        const val logTag = "MiniApp-JsApi-Storage"
    }

    /**
     * The current mini program's own file, looked up on each call, since a reload can switch the mini
     * program; with no mini program code set it is the plain "JsApiSharePreferences".
     */
    private val prefs: SharedPreferences
        get() = context.getSharedPreferences("JsApiSharePreferences" + MiniAppInfo.miniAppCode.let {
            // For example, a code of "a b" selects "JsApiSharePreferences_a%20b". Characters such
            // as "/" are encoded as well, which keeps the code out of the file path structure.
            if (it.isEmpty()) it else "_" + Uri.encode(it) }, Context.MODE_PRIVATE)

    override fun invokeModule(
        methodName: String?,
        paramsMap: Map<String, Any>?,
        callback: FlutterResult?
    ) {
        // Unrecognized names are only logged, and no reply is sent.
        when (methodName) {
            "getKey" -> callback?.onResult(0, "",  getKey(paramsMap))
            "setKey" -> callback?.onResult(0, "",  setKey(paramsMap))
            "deleteKey" -> callback?.onResult(0, "", deleteKey(paramsMap))
            "clearAllKeys" -> callback?.onResult(0, "",  clearAll())
            else -> Log.e(logTag, "Not impl " + methodName)
        }
    }

    private fun getKey(paramsMap: Map<String, Any?>?): Map<String, Any?> {
        val key = paramsMap?.get("key") as String?
        if (key.isNullOrEmpty()) {
            return ResponseBuilder.buildResponse(errorMsg = "Key cannot be null")
        } else {
            val map = mutableMapOf<String, Any?>()
            // A key that was never set returns "", so it looks the same as a key stored as "". The
            // default is non-null, so the !! holds.
            map["value"] = prefs.getString(key, "")!!
            return ResponseBuilder.buildSuccessResponse(other = map)
        }
    }

    private fun setKey(paramsMap: Map<String, Any?>?): Map<String, Any?> {
        val key = paramsMap?.get("key") as String?
        if (key.isNullOrEmpty()) {
            return ResponseBuilder.buildResponse(errorMsg = "Key cannot be null")

        } else {
            // A missing value is stored as "".
            val value = paramsMap?.get("value") as String? ?: ""
           prefs.edit().also { pref ->
                pref.putString(key, value)
                // commit writes synchronously, so the value is on disk before the success response
                // is built.
                pref.commit()
            }
            return ResponseBuilder.buildSuccessResponse()
        }
    }

    private fun deleteKey(paramsMap: Map<String, Any?>?): Map<String, Any?> {
        val key = paramsMap?.get("key") as String?
        if (key.isNullOrEmpty()) {
            return ResponseBuilder.buildResponse(errorMsg = "Key cannot be null")
        } else {
            prefs.edit().also {
                // Removing a key that does not exist still returns success.
                it.remove(key)
                it.commit()
            }
            return ResponseBuilder.buildSuccessResponse()
        }
    }

    private fun clearAll(): Map<String, Any?> {
        // Clearing needs no key, so this call has no validation step.
        prefs.edit().also {
            it.clear()
            // Removes every key of the current mini program's file.
            it.commit()
        }
        return ResponseBuilder.buildSuccessResponse()
    }

}
