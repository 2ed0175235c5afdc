/*
 * Declares the mini-program endpoints on the mini-program base URL. These cover searching,
 * listing, adding, removing, and reporting downloads and use. Each call takes caller-built query
 * parameters. Each returns a typed response, either SimpleMpResponse, a list, prediction or detail
 * response, or a raw body for fetchUrl. POST calls add a RequestBody alongside the query map.
 */
package api

import com.selsarix.network.coroutines.data.MpDataResponse
import com.selsarix.network.coroutines.data.MpListResponse
import com.selsarix.network.coroutines.data.MpPredictionResponse
import com.selsarix.network.coroutines.data.SimpleMpResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface MiniProgramApi {

    @GET("/mp/user-search-predictions")
    suspend fun searchPredictions(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): MpPredictionResponse

    @POST("/mp/user-remove-miniprogram")
    suspend fun removeMiniProgram(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): SimpleMpResponse

    @POST("/mp/user-report-download")
    suspend fun reportDownload(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): SimpleMpResponse

    @GET("/mp/user-search-miniprograms")
    suspend fun searchMiniPrograms(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): MpListResponse

    @POST("/mp/user-report-use")
    suspend fun reportUse(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): SimpleMpResponse

    @GET("/mp/user-recommended-miniprograms")
    suspend fun listRecommendedMiniPrograms(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): MpListResponse

    @GET
    suspend fun fetchUrl(@Url url: String): ResponseBody

    @GET("/mp/miniprogram-info")
    suspend fun getMiniProgramInfo(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): MpDataResponse

    /**
     * Lists are returned as MpListResponse, the same type used by the search, recommended and
     * recent-use calls.
     */
    @GET("/mp/user-list-miniprograms")
    suspend fun listMiniPrograms(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): MpListResponse

    @GET("/mp/user-list-recent-uses")
    suspend fun listRecentUses(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): MpListResponse

    @POST("/mp/user-add-miniprogram")
    suspend fun addMiniProgram(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): SimpleMpResponse
}
