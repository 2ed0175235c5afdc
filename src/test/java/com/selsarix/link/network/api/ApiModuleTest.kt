package com.selsarix.link.network.api

import config2.AppConfig
import kotlinx.coroutines.runBlocking
import loopback.DevicesRoutes
import loopback.LoopbackServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.md5

@RunWith(RobolectricTestRunner::class)
class ApiModuleTest {

    /** Device-server calls carry appkey and time, signed by md5 of the sorted query and the app secret. */
    @Test
    fun deviceServerCallsAreSigned() = runBlocking {
        val server = LoopbackServer.start()
        var query: Map<String, String> = emptyMap()
        server.on("/device/list") { req ->
            query = req.query
            LoopbackServer.Response.json("{\"code\":0,\"msg\":\"success\",\"data\":{\"list\":[]}}")
        }
        try {
            val result = ApiModule().providerCyriDexApi().getDeviceList()
            assertTrue(result.isSuccess)
        } finally {
            DevicesRoutes.register(server)
        }
        assertEquals(AppConfig.getAppKey(), query["appkey"])
        assertTrue(query.containsKey("time"))
        val signed = query.filterKeys { it != "sign" }.toSortedMap().entries
            .joinToString("") { it.key + it.value } + AppConfig.getAppSecret()
        assertEquals(signed.md5(), query["sign"])
    }
}
