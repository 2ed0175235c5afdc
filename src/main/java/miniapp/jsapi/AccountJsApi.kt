package miniapp.jsapi

import android.content.Context
import android.os.Handler
import android.util.Log
import miniapp.bridge.JsModuleHandler
import miniapp.bridge.ResponseBuilder
import callback.FlutterResult
import app.cyridex.MPApiManager

/**
 * 账号模块
 */
class AccountJsApi(val context: Context, val handler: Handler) :
    JsModuleHandler() {

    override fun invokeModule(method: String?, params: Map<String, Any>?, result: FlutterResult?) {
        when (method) {
            "getAccessToken" -> {
                result?.onResult(0, "", getAccessToken())
            }
            "startLogin" -> {
                startLogin()
            }
            "getUserOpenID" -> {
                result?.onResult(0, "", getUserOpenID())
            }
            "getUserInfo" -> {
                result?.onResult(0, "", getUserInfo())
            }
            "isLogin" -> {
                result?.onResult(0, "", getLoginStatus())
            }
            else -> Log.e(TAG, "Not impl $method")
        }
    }

    fun getAccessToken(): Map<String, Any?> {
        return if (MPApiManager.getAccountModule()?.isLogin() == true) {
            MPApiManager.getAccountModule()?.getUserInfo()?.accessToken.orEmpty().takeIf { it.isNotEmpty() }
                ?.run {
                    ResponseBuilder.buildSuccessResponse(mapOf(Pair("accessToken", this)))
                } ?: ResponseBuilder.buildResponse(
                errorMsg = "Exception occurred:account is login but accessToken is null"
            )
        } else {
            ResponseBuilder.buildResponse(errorMsg = "Not login")
        }
    }

    fun getUserInfo(): Map<String, Any?> {
        return if (MPApiManager.getAccountModule()?.isLogin() == true) {
            val userinfo = MPApiManager.getAccountModule()?.getUserInfo()
            Log.d(TAG, "getUserInfo: userinfo = ß$userinfo")
            ResponseBuilder.buildSuccessResponse(mapOf(
                Pair("avatar", userinfo?.avatar.orEmpty()),
                Pair("gender", userinfo?.gender.orEmpty()),
                Pair("mobile", userinfo?.mobile.orEmpty()),
                Pair("nickName", userinfo?.nickName.orEmpty()),
                Pair("externalInfo", userinfo?.externalInfo.orEmpty())
            ))
        } else {
            ResponseBuilder.buildResponse(errorMsg = "Not login")
        }
    }

    fun getUserOpenID(): Map<String, Any?> {
        return if (MPApiManager.getAccountModule()?.isLogin() == true) {
            MPApiManager.getAccountModule()?.getUserInfo()?.openId.orEmpty().takeIf { it.isNotEmpty() }
                ?.run {
                    ResponseBuilder.buildSuccessResponse(
                        mapOf(
                            Pair(
                                "openId",
                                this
                            )
                        )
                    )
                } ?:
                    ResponseBuilder.buildResponse(
                        errorMsg = "Exception occurred:account is login but openId is null"
                    )
        } else {
            ResponseBuilder.buildResponse(errorMsg = "Not login")
        }
    }

    fun getLoginStatus(): Map<String, Any?> {
        val isLogin = MPApiManager.getAccountModule()?.isLogin() ?: false
        return ResponseBuilder.buildSuccessResponse(mapOf(Pair("loginStatus", isLogin)))
    }

    fun startLogin() {
        MPApiManager.getAccountModule()?.logout()
    }

    companion object {
        const val TAG = "MiniApp-JsApi-Account"
    }
}
