/*
 * Declares the device endpoints, which ApiFactory binds to its device base URL. Each call takes a
 * caller-built query map, and the POST calls also send a RequestBody. Most calls return the raw
 * response text, so parsing is left to the caller. listMobileHomeApps is the one call that is
 * converted to a typed response. All paths begin with "/", which makes Retrofit resolve them from
 * the host root and ignore any path in the base URL.
 */
package api

import com.selsarix.network.coroutines.data.HomeAppsResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface DeviceApi {

    @POST("/device/register")
    suspend fun register(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): String

    @GET("/device/get-device")
    suspend fun getDevice(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): String

    @POST("/device/update_device_info")
    suspend fun updateDeviceInfo(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): String

    @POST("/device/apply-auth")
    suspend fun applyAuth(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): String

    @GET("/device/list")
    suspend fun listDevices(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): String

    @POST("/device/delete-tv")
    suspend fun deleteTv(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): String

    /**
     * Sits under /op instead of /device, and its response is deserialized rather than returned as
     * text.
     */
    @GET("/op/list-mobile-home-apps")
    suspend fun listMobileHomeApps(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): HomeAppsResponse

    @POST("/device/push-tv-msg")
    suspend fun pushTvMsg(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): String

    @POST("/device/del-auth")
    suspend fun deleteAuth(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): String

    @GET("/device/get-device-by-code")
    suspend fun getDeviceByCode(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): String
}
