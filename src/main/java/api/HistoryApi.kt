/*
 * Posts a history query body to the video base URL and returns the raw response text.
 */
package api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface HistoryApi {

    @POST("/v3/history/get")
    suspend fun getHistory(
        @Body body: RequestBody
    ): String
}
