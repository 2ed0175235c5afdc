package miniapp.jsapi

import androidx.test.core.app.ApplicationProvider
import loopback.LoopbackServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The mini programs' HTTP API (module `network`): a form POST goes out as form fields and its reply comes back; a body-less POST is refused. */
@RunWith(RobolectricTestRunner::class)
class NetworkJsApiTest {
    @Test
    fun formPostIsSentAsFieldsAndBodylessPostIsRefused() {
        val server = LoopbackServer.start()
        var sent: LoopbackServer.Request? = null
        server.on("/mp-test/form") { r -> sent = r; LoopbackServer.Response.json("""{"saved":true}""") }
        val answers = LinkedBlockingQueue<Map<String, Any>>()
        val api = NetworkJsApi(ApplicationProvider.getApplicationContext())
        fun call(body: String?) = api.invokeModule("httpRequest", listOfNotNull(
            "url" to server.baseUrl() + "/mp-test/form", "method" to "post",
            "header" to """{"Content-Type":"application/x-www-form-urlencoded"}""", body?.let { "body" to it }).toMap()) { _, _, r -> answers.put(r) }

        call("""{"name":"晚饭","count":2}""")
        val reply = answers.poll(10, TimeUnit.SECONDS)!!
        assertEquals(200, reply["httpCode"])
        assertEquals("""{"saved":true}""", reply["content"])
        assertEquals("POST", sent!!.method)
        assertEquals(mapOf("name" to "晚饭", "count" to "2"), sent!!.body.split("&").associate {
            val (k, v) = it.split("="); k to java.net.URLDecoder.decode(v, "UTF-8") })

        call(null)
        assertEquals("POST method must have a request body.", answers.poll(10, TimeUnit.SECONDS)!!["msg"])
    }

    @Test
    fun formPostWithPlainFieldTextIsSentAsItIs() {
        val server = LoopbackServer.start()
        var sent: LoopbackServer.Request? = null
        server.on("/mp-test/form") { r -> sent = r; LoopbackServer.Response.json("{}") }
        val answers = LinkedBlockingQueue<Map<String, Any>>()
        NetworkJsApi(ApplicationProvider.getApplicationContext()).invokeModule("httpRequest", mapOf(
            "url" to server.baseUrl() + "/mp-test/form", "method" to "post",
            "header" to """{"Content-Type":"application/x-www-form-urlencoded"}""", "body" to "name=a&count=2")) { _, _, r -> answers.put(r) }
        assertEquals(200, answers.poll(10, TimeUnit.SECONDS)!!["httpCode"])
        assertEquals("name=a&count=2", sent!!.body)
    }
}
