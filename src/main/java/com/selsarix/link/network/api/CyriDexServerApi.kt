/*
 * Declares the device-service HTTP endpoints as Retrofit suspend functions. They cover registering
 * and updating this phone, looking up a device by ids or by link code, granting and removing
 * authorization, deleting or messaging a TV, and listing home apps. Each endpoint is declared to
 * return Result<HttpResult<T>>, so callers inspect failures as values. The companion's
 * httpRecovery extension is chained onto such a Result to turn a JSON-shaped error message into a
 * normal HttpResult. The nested data classes are the request bodies and response payloads, and
 * their defaults let callers set only the fields they need.
 */
package com.selsarix.link.network.api

import android.os.Build
import android.util.Log
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.network.HttpResult
import com.selsarix.network.coroutines.data.HomeAppsDataList
import java.io.Serializable
import json.JsonParser
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CyriDexServerApi {

    @POST("/device/register")
    suspend fun registerDevice(
        @Body registerRequestData: DeviceRegisterRequestData
    ): Result<HttpResult<Any>>

    @POST("device/update_device_info")
    suspend fun updateDevice(
        @Body updateRequestData: DeviceUpdateRequestData
    ): Result<HttpResult<Any>>

    /**
     * Every query parameter defaults to an empty string, not null, so Retrofit still sends it (for
     * example "cid=") when the caller leaves it out.
     */
    @GET("/device/get-device")
    suspend fun getDevice(
        @Query("cid") cid: String = "",
        @Query("device_id") device_id: String = "",
        @Query("mobile_device_id") mobile_device_id: String = "",
        @Query("mobile_cid") mobile_cid: String = ""
    ): Result<HttpResult<CLDevice>>

    @POST("/device/apply-auth")
    suspend fun applyAuth(
        @Body authRequestData: AuthRequestData
    ): Result<HttpResult<Any>>

    @GET("/device/list")
    suspend fun getDeviceList(): Result<HttpResult<DeviceListResponseData>>

    @POST("/device/del-auth")
    suspend fun deleteAuth(
        @Body authRequestData: AuthRequestData
    ): Result<HttpResult<Any>>

    @POST("/device/delete-tv")
    suspend fun deleteTv(
        @Body deleteTvRequestData: DeleteTvRequestData
    ): Result<HttpResult<Any>>

    @POST("/device/push-tv-msg")
    suspend fun pushTvMsg(
        @Body pushTvMsgRequestData: PushTvMsgRequestData
    ): Result<HttpResult<Any>>

    @GET("/device/link-code-info")
    suspend fun getDeviceByLinkCode(
        @Query("link_code") link_code: String = "",
        @Query("mobile_device_id") mobile_device_id: String = "",
        @Query("mobile_cid") mobile_cid: String = ""
    ): Result<HttpResult<LinkCodeDeviceResponseData>>

    @GET("/op/list-mobile-home-apps")
    suspend fun getHomeMobileApps(
        @Query("connected_device_id") connectedDeviceId: String = ""
    ): Result<HttpResult<HomeAppsDataList>>

    companion object {
        // Public because the public inline httpRecovery references it, and Kotlin only lets public
        // inline functions use public API.
        const val TAG = "CyriDexServerApi"

        // A failed request whose error message holds a JSON body (code, msg, data)
        // is turned into a successful HttpResult carrying that body.
        inline fun <reified R> Result<HttpResult<R>>.httpRecovery(): Result<HttpResult<R>> {
            // recoverCatching runs this lambda only for a failed Result; a success passes through
            // untouched, and anything thrown here becomes the new failure.
            return recoverCatching { throwable ->
                Log.d(TAG, "httpRecovery: $throwable")
                try {
                    // A null or non-JSON message makes JSONObject throw, and the catch below swaps
                    // that for a generic Exception without keeping the original cause.
                    val jsonObject = JSONObject(throwable.message)
                    val code = jsonObject.getInt("code")
                    val msg = jsonObject.getString("msg")
                    // R is reified, so its runtime class can be handed to the parser; a "data" key
                    // holding null or an array passes has() but makes getJSONObject throw, ending
                    // in the catch.
                    val any = if (jsonObject.has("data")) {
                        JsonParser().fromJson(
                            jsonObject.getJSONObject("data").toString(),
                            R::class.java
                        )
                    } else {
                        null
                    }
                    // Example: a message {"code":401,"msg":"expired"} with no data key yields a
                    // successful HttpResult(401, "expired", null).
                    HttpResult(code, msg, any)
                } catch (e: Exception) {
                    throw Exception("网络请求失败")
                }
            }
        }
    }

    data class AuthRequestData(
        val device_id: String = "",
        val cid: String = "",
        val mobile_device_id: String = "",
        val mobile_cid: String = ""
    ) : Serializable

    /**
     * ttl is a string and defaults to "0" rather than empty.
     */
    data class PushTvMsgRequestData(
        val access_token: String = "",
        val target_id: String = "",
        val mobile_device_id: String = "",
        val msg: String = "",
        val ttl: String = "0",
    ) : Serializable

    data class DeleteTvRequestData(
        val access_token: String = "",
        val mac_addr: String = "",
        val vaid: String = "",
        val push_id: String = ""
    ) : Serializable

    /**
     * device_name is read from Build at construction, so brand A and model B give "A-B".
     */
    data class DeviceRegisterRequestData(
        val device_id: String = "",
        val cid: String = "",
        val uid: String = "",
        val extra: DeviceRegisterRequestExtra = DeviceRegisterRequestExtra(),
        val pkg_name: String = "cyridex",
        val device_name: String = Build.BRAND + "-" + Build.MODEL,
        val device_type: String = "mobile"
    ) : Serializable

    /**
     * device_token appears both here and inside push_info, and nothing keeps the two in sync.
     */
    data class DeviceUpdateRequestData(
        val cid: String = "",
        val device_token: String = "",
        val push_info: PushInfo = PushInfo(),
    ) : Serializable

    data class DeviceRegisterRequestExtra(
        val nickName: String = "",
        val brand: String = Build.BRAND,
        val model: String = Build.MODEL,
    ) : Serializable

    data class DeviceListResponseData(
        val list: List<CLDevice> = listOf()
    ) : Serializable

    data class LinkCodeDeviceResponseData(
        val device_info: CLDevice = CLDevice()
    ) : Serializable

    data class PushInfo(
        val device_token: String = ""
    ) : Serializable
}
