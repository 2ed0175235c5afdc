/*
 * Routes JS bridge calls for system features to handler methods and answers through the
 * FlutterResult callback with a ResponseBuilder map. startAction checks the params and has
 * buildIntent assemble an Intent from mode and value. It then refuses targets that are unexported
 * components of this app, and only after that starts an activity or service or sends a broadcast.
 * Shake registration stores the caller's callback in ModuleRegistry under the miniAppCode and
 * replies through it each time ShakeManager fires that code's listener.
 */
package miniapp.jsapi

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import app.common.ShakeManager
import app.cyridex.MPApiManager
import io.peldelix.frontend.thresh.containers.ThreshFlutterFragmentActivity
import miniapp.bridge.JsModuleHandler
import miniapp.bridge.ModuleRegistry
import miniapp.bridge.ResponseBuilder
import callback.FlutterResult
import json.JsonParser

class SystemJsApi(val context: Context, val handler: Handler? = null) : JsModuleHandler() {

    companion object {
        const val TAG = "MiniApp-JsApi-System"
    }

    /**
     * Most branches reply with code 0 even when the map holds an error, and registerDeviceShake
     * replies on its own. An unknown method is only logged, so its callback is never called.
     */
    override fun invokeModule(method: String?, params: Map<String, Any>?, callBack: FlutterResult?) {
        when (method) {
            "startAction" -> callBack?.onResult(0, "", startAction(params))
            "vibrateDevice" -> callBack?.onResult(0, "", vibrateDevice(params))
            "playKeySound" -> callBack?.onResult(0, "", playKeySound())
            "exitCurrPage" -> callBack?.onResult(0, "", exitCurrPage())
            "registerDeviceShake" -> registerDeviceShake(params, callBack)
            "unregisterDeviceShake" -> callBack?.onResult(0, "", unregisterDeviceShake(params))
            else -> {
                Log.e(TAG, "Not impl $method")
            }
        }
    }

    /**
     * 启动服务
     * @param params {type, mode, value, packageName, extras{key: value, key: value}}
     * type activity service broadcast
     * mode  action class package uri
     * value  依据mode赋值
     * packageName 依据mode赋值
     * extras 携带参数 json
     *
     */
    private fun startAction(params: Map<String, Any>?): Map<String, Any?> {
        // A missing key casts to null and is caught by the checks below. Extras arrive as a JSON
        // string and are parsed into a string map before any check runs.
        val type: String? = params?.get("type") as String?
        val mode: String? = params?.get("mode") as String?
        val value: String? = params?.get("value") as String?
        val packageName: String? = params?.get("packageName") as String?
        val extraStr: String? = params?.get("extras") as String?
        val extrasMap: Map<String, String>? = JsonParser().fromJson(extraStr, Map::class.java) as Map<String, String>?

        if (type.isNullOrEmpty()) {
            return ResponseBuilder.buildResponse(errorMsg = "NullPointerException:type cannot be null")
        }

        if (mode.isNullOrEmpty()) {
            return ResponseBuilder.buildResponse(errorMsg = "NullPointerException:mode cannot be null")
        }

        if (value.isNullOrEmpty()) {
            return ResponseBuilder.buildResponse(errorMsg = "NullPointerException:value cannot be null")
        }
        // buildIntent calls setClassName(packageName!!, value) in class mode, so this check keeps
        // that assertion from failing.
        if (mode == "class" && packageName.isNullOrEmpty()) {
            return ResponseBuilder.buildResponse(errorMsg = "NullPointerException:packageName cannot be null when mode is class")
        }

        try {
            val intent = buildIntent(mode, value, packageName, extrasMap)
            // The check runs on the finished intent, so it covers every mode, including a uri that
            // names its own component.
            if (targetsHiddenHostComponent(intent, type)) {
                return ResponseBuilder.buildResponse(errorMsg = "SecurityException:target component not allowed")
            }
            when (type) {
                "activity" -> {
                    context.startActivity(intent)
                    return ResponseBuilder.buildSuccessResponse()
                }
                "service" -> {
                    context.startService(intent)
                    return ResponseBuilder.buildSuccessResponse()
                }
                "broadcast" -> {
                    context.sendBroadcast(intent)
                    return ResponseBuilder.buildSuccessResponse()
                }
                else -> {
                    return ResponseBuilder.buildResponse(errorMsg = "IllegalArgumentException:type must use {activity or service or broadcast}")
                }
            }
        } catch (e: Exception) {
            // Exceptions from building, checking or starting all become an error response. A null
            // message is sent as the text "null".
            return ResponseBuilder.buildResponse(errorMsg = e.message.toString())
        }
    }

    @Throws(Exception::class)
    fun buildIntent(mode: String, value: String, packageName: String?, extrasMap: Map<String, String>?): Intent {
        var intent: Intent
        try {
            intent = Intent()
            // NEW_TASK is needed for startActivity from a context that is not an Activity. It is
            // not added to the intent parsed in uri mode.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            if (packageName != null) {
                intent.setPackage(packageName)
            }

            when (mode) {
                "action" -> {
                    intent.action = value
                }
                "package" -> {
                    // Here value overrides any packageName set above, giving a MAIN action limited
                    // to that package, e.g. "com.example.app".
                    intent.setPackage(value)
                    intent.setAction(Intent.ACTION_MAIN)
                }
                "class" -> {
                    intent.setClassName(packageName!!, value)
                }
                "uri" -> {
                    // The parsed intent replaces the one built above
                    intent = Intent.parseUri(value, Intent.URI_INTENT_SCHEME)
                    // Clearing the selector and masking out the four URI-grant flags means the
                    // parsed string sets neither a selector nor read, write, persistable or prefix
                    // grants.
                    intent.selector = null
                    intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                }
                else -> {
                    throw Exception("IllegalArgumentException mode must use {action or class or uri or package}")
                }
            }

            // Extras are added as strings after the mode switch, so a parsed uri intent gets them
            // too.
            if (extrasMap != null) {
                for ((key, value1) in extrasMap) {
                    intent.putExtra(key, value1)
                }
            }
            return intent
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /** True for a component of the host app that other apps may not start (not exported). */
    private fun targetsHiddenHostComponent(intent: Intent, type: String): Boolean {
        // Activities and services are resolved through PackageManager, so implicit matches count.
        // A broadcast is checked only when it names an explicit component, and a failed lookup
        // counts as no target.
        val pm = context.packageManager
        val target = when (type) {
            "activity" -> intent.resolveActivityInfo(pm, 0)
            "service" -> pm.resolveService(intent, 0)?.serviceInfo
            else -> intent.component?.let { runCatching { pm.getReceiverInfo(it, 0) }.getOrNull() }
        }
        // True only for a resolved component in this app's package that is not exported. A null
        // target or another package's component passes.
        return target != null && target.packageName == context.packageName && !target.exported
    }

    private fun vibrateDevice(params: Map<String, Any>?): Map<String, Any?> {
        // ms defaults to 100 and swing to 2. Success is returned even when getSystemModule()
        // yields null.
        val ms = params?.get("ms") as Int?
        val swing = params?.get("swing") as Int?

        MPApiManager.getSystemModule()?.vibrate(ms ?: 100, swing ?: 2)
        return ResponseBuilder.buildSuccessResponse()
    }

    private fun playKeySound(): Map<String, Any?> {
        MPApiManager.getSystemModule()?.playKeySound()
        return ResponseBuilder.buildSuccessResponse()
    }

    private fun exitCurrPage(): Map<String, Any?> {
        Log.d(TAG, "exitCurrPage: $context")
        (context as? ThreshFlutterFragmentActivity)?.finishActivityInternal()
        return ResponseBuilder.buildSuccessResponse()
    }

    private fun registerDeviceShake(params: Map<String, Any>?, callBack: FlutterResult?) {
        val miniAppCode: String? = params?.get("miniAppCode") as String?
        if (miniAppCode == null) {
            callBack?.onResult(-1, "miniAppCode can not be null", ResponseBuilder.buildResponse(errorMsg = "miniAppCode can not be null"))
        } else {
            // Nothing answers right away. The listener looks the handler up on each shake instead
            // of capturing callBack, so it replies through whatever ModuleRegistry holds for that
            // code at that moment.
            ModuleRegistry.registerSyncHandler(miniAppCode, callBack)
            ShakeManager.addListener(miniAppCode) {
                Log.d(TAG, "registerDeviceShake: $miniAppCode 摇一摇")
                ModuleRegistry.getSyncHandler(miniAppCode)?.onResult(0, "registerDeviceShake", ResponseBuilder.buildSuccessResponse())
            }
        }
    }

    private fun unregisterDeviceShake(params: Map<String, Any>?): Map<String, Any?> {
        // A null miniAppCode yields an error map with code 0, unlike registration, which replies
        // with -1.
        val miniAppCode: String? = params?.get("miniAppCode") as String?
        return if (miniAppCode == null) {
           ResponseBuilder.buildResponse(errorMsg = "miniAppCode can not be null")
        } else {
            ShakeManager.removeListener(miniAppCode)
            ResponseBuilder.buildSuccessResponse()
        }
    }

}
