package loopback

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.selsarix.network.data.account.SelsarixUserInfo
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import user.UserManager

/**
 * The mini-program tests' shared setup: the loopback server with a user signed in under a fresh
 * access token (signed out after the test), mini programs published on it, the network up, and
 * waiting on the main looper.
 */
class MpServerRule : ExternalResource() {
    lateinit var server: LoopbackServer
    val token = "mpTok" + System.nanoTime()

    override fun before() {
        server = LoopbackServer.start()
        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { open_id = "mpUser"; access_token = token })
    }

    override fun after() = UserManager.getInstance().clear()

    /** Publishes a mini program; returns its bundle URL. */
    @JvmOverloads
    fun publish(id: Long, code: String, name: String, intro: String, version: String = "1.0.0", js: String = "1"): String =
        MiniprogramRoutes.publish(server, id, code, name, intro, version, js)

    /** The signed-in user's lists on the server. */
    fun userLists(): MiniprogramRoutes.UserLists = MiniprogramRoutes.userLists(server, token)

    /** The active network reports internet, which the container's network check asks for. */
    fun online() {
        val net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /** Runs the main looper until [done] holds, for at most ten seconds. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
