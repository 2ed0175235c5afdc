package app.model

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.common.DeeplinkHelper
import app.userinfo.UserInfoCenter
import com.selsarix.network.data.account.SelsarixUserInfo
import com.wellaren.videocall.pages.VideoCallIndexActivity
import loopback.LoopbackServer
import loopback.VideocallRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.UserManager

/**
 * The video-call link logs the app's signed-in user in to the call service with the app's
 * token: the user's call profile comes back and is kept for the RTM sign-in that follows.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallManagerTest {
    @After
    fun tearDown() = UserManager.getInstance().clear()

    @Test
    fun signedInUsersTokenBringsTheirCallProfile() {
        val n = System.nanoTime() % 100000
        VideocallRoutes.addUser(LoopbackServer.start(), "vc$n", "vcTok$n", "1360000$n", "我")
        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { open_id = "vc$n"; access_token = "vcTok$n" })
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        assertTrue(DeeplinkHelper.handleDeeplinkByUri(caller, Uri.parse("selsarixlink://app/native?module=videocall")))
        Robolectric.buildActivity(VideoCallIndexActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        val end = System.currentTimeMillis() + 10_000
        while (UserInfoCenter.getInstance().userInfo?.selsarixOpenId != "vc$n" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("vc$n", UserInfoCenter.getInstance().userInfo?.selsarixOpenId)
    }
}
