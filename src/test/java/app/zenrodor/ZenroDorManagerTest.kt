package app.zenrodor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selsarix.network.data.account.SelsarixUserInfo
import loopback.DevicesRoutes
import loopback.LoopbackServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import user.UserManager

/** A logged-in phone registers its push id with the push server once, and drops it on logout. */
@RunWith(RobolectricTestRunner::class)
class ZenroDorManagerTest {

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    @Test
    fun registersThePushIdWhenLoggedInAndUnregistersAfterLogout() {
        val server = LoopbackServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { access_token = "token-1"; open_id = "u1" })
        ZenroDorManager.init(app)

        ZenroDorManager.registerZenroDor()
        waitFor { RegIdUtil.regId.isNotEmpty() }
        val tokens = DevicesRoutes.pushTokens(server)
        assertEquals(mapOf(RegIdUtil.regId to "XIAOMI"), tokens.filterKeys { it == RegIdUtil.regId })

        val id = RegIdUtil.regId
        UserManager.getInstance().clear()
        ZenroDorManager.unregisterZenroDor()
        waitFor { RegIdUtil.regId.isEmpty() }
        assertEquals(null, tokens[id])
    }
}
