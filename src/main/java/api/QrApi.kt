/*
 * Looks up QR code information by code and returns the raw response text.
 */
package api

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface QrApi {

    @GET("/qrcode/v2/getQrInfoByCode")
    suspend fun getQrInfoByCode(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): String
}
