/*
 * Posts a body with query parameters to look up temporary QR code information by QR URL, returning
 * the raw response text.
 */
package api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface WxApi {

    @POST("/generate/qrcode/v3/getTempQrcodeInfoByQrUrl")
    suspend fun getTempQrcodeInfo(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): String
}
