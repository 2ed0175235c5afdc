/*
 * Serves environment queries from the mini-program: app and framework version data, device and
 * screen details, and the local path of a mini-program's resources. invokeModule maps each method
 * name to a builder, and result receives it with code 0. Each builder collects values from
 * AppInfoUtils, DeviceInfo, MiniAppInfo or MiniAppCache into a ResponseBuilder map. Unknown names
 * are only logged.
 */
package miniapp.jsapi

import android.content.Context
import android.os.Handler
import android.util.Log
import miniapp.bridge.JsModuleHandler
import miniapp.bridge.ResponseBuilder
import app.cache.MiniAppCache
import callback.FlutterResult
import com.selsarix.link.base.BaseApplication
import device.AppInfoUtils
import device.DeviceInfo
import java.io.File
import app.miniapp.MiniAppInfo

class BaseJsApi(private val context: Context, val handle: Handler) : JsModuleHandler() {
    override fun invokeModule(method: String?, params: Map<String, Any>?, result: FlutterResult?) {
        when (method) {
            "getResourcePath" -> {
                result?.onResult(0, "", getResourcePath(params))
            }
            "getSystemInfo" -> {
                result?.onResult(0, "", getSystemInfo())
            }
            "getAppInfo" -> {
                result?.onResult(0, "", getAppInfo())
            }
            else -> Log.e(TAG, "Not impl $method")
        }
    }

    fun getAppInfo(): Map<String, Any?> {
        // linkedMapOf keeps insertion order, so the keys reach the caller in the order they are
        // put here.
        return ResponseBuilder.buildSuccessResponse(linkedMapOf<String, Any>().apply {
            AppInfoUtils.getAppLanguage().run {
                put("language", this)
            }
            AppInfoUtils.getVersionName(BaseApplication.getContext()).run {
                put("versionName", this)
            }
            AppInfoUtils.getVersionCode(BaseApplication.getContext()).run {
                put("versionCode", this)
            }
            AppInfoUtils.getVersionTag().run {
                put("frameworkVersion", this)
            }
            // Read from MiniAppInfo at call time, so these reflect whatever values it holds when
            // the query arrives.
            put("miniAppCode", MiniAppInfo.miniAppCode)
            put("miniAppVersion", MiniAppInfo.miniAppVersion)
        })
    }

    fun getResourcePath(paramsMap: Map<String, Any>?): Map<String, Any?> {
        // Parameters arrive untyped; the casts expect mpId as a Long and mpUrl as a String.
        val mpId = paramsMap?.get("mpId") as Long?
        val mpUrl = paramsMap?.get("mpUrl") as String?
        if (mpId == null) {
            return ResponseBuilder.buildResponse(errorMsg = "Mini program id is not obtained")
        }
        if (mpUrl.isNullOrEmpty()) {
            return ResponseBuilder.buildResponse(errorMsg = "Mini program url is not obtained")
        }
        // A zip URL resolves to a directory under MiniAppCache.zipPath named by the cache key
        // built from id and URL. Any other URL is taken as a file location, and the result is its
        // parent directory, so "/data/mp/index.html" gives "/data/mp".
        val path = if (mpUrl.endsWith(".zip", ignoreCase = true)) {
            "${MiniAppCache.zipPath}${File.separator}${MiniAppCache.CacheKeys.buildKey(mpId, mpUrl)}"
        } else {
            mpUrl.substring(0, mpUrl.lastIndexOf(File.separator))
        }
        Log.d(TAG, "getResourcePath: $path")
        return ResponseBuilder.buildSuccessResponse(mapOf(Pair("path", path)))
    }

    fun getSystemInfo(): Map<String, Any?> {
        // The screen, MAC and version helpers take the application context from BaseApplication,
        // not the context passed to this class.
        return ResponseBuilder.buildSuccessResponse(linkedMapOf<String, Any>().apply {
            DeviceInfo.getOsName().run {
                put("os", this)
            }
            DeviceInfo.getSdkInt().run {
                put("apiLevel", this)
            }
            DeviceInfo.getUniqueId().run {
                put("deviceId", this)
            }
            DeviceInfo.getScreenWidth(BaseApplication.getContext()).run {
                put("width", this)
            }
            DeviceInfo.getScreenHeight(BaseApplication.getContext()).run {
                put("height", this)
            }
            DeviceInfo.getBrand().run {
                put("brand", this)
            }
            DeviceInfo.getModel().run {
                put("model", this)
            }
            // "panel" holds the screen diagonal in inches as DeviceInfo computes it.
            DeviceInfo.getScreenDiagonalInches(BaseApplication.getContext()).run {
                put("panel", this)
            }
            DeviceInfo.getWifiMacAddress(BaseApplication.getContext()).run {
                put("mac", this)
            }
            DeviceInfo.getProduct().run {
                put("name", this)
            }
        })
    }

    companion object {
        const val TAG = "MiniApp-JsApi-Base"
    }
}
