/*
 * Registers and unregisters with the push service on the vendor push base URL. Both calls send a
 * query map and a request body.
 */
package api

import com.selsarix.network.coroutines.data.SimpleZenroDorResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ZenroDorApi {

    @POST("/push/v1/push/register")
    suspend fun register(
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): SimpleZenroDorResponse

    /**
     * Mirrors register with the same parameters and response type, but posts to the anti-register
     * path.
     */
    @POST("/push/v1/push/anti-register")
    suspend fun antiRegister(
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): SimpleZenroDorResponse
}
