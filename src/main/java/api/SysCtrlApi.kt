/*
 * Fetches the guard configuration details and returns the raw response text.
 */
package api

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SysCtrlApi {

    @GET("/sysctrl/guard_config/detail")
    suspend fun getGuardConfig(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): String
}
