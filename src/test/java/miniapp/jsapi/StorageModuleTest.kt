package miniapp.jsapi

import androidx.test.core.app.ApplicationProvider
import app.miniapp.MiniAppInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mini programs' key storage (module `storage`): each mini program has its own keys. */
@RunWith(RobolectricTestRunner::class)
class StorageModuleTest {
    @After
    fun reset() = MiniAppInfo.reset()

    @Test
    fun clearingOneMiniProgramsKeysKeepsAnothers() {
        val storage = StorageModule(ApplicationProvider.getApplicationContext())
        var reply: Map<String, Any>? = null
        fun call(code: String, method: String, params: Map<String, Any>) {
            MiniAppInfo.miniAppCode = code
            storage.invokeModule(method, params) { _, _, r -> reply = r }
        }
        call("mobile-applet/notes", "setKey", mapOf("key" to "draft", "value" to "buy milk"))
        call("mobile-applet/movie", "getKey", mapOf("key" to "draft"))
        assertEquals("", reply!!["value"])
        call("mobile-applet/movie", "clearAllKeys", emptyMap())
        call("mobile-applet/notes", "getKey", mapOf("key" to "draft"))
        assertEquals("buy milk", reply!!["value"])
    }
}
