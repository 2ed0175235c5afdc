package com.selsarix.link.home.device

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountService
import app.account.AccountServiceImplTest
import app.support.ServiceLocator
import com.selsarix.link.R
import com.selsarix.network.data.account.SelsarixUserInfo
import device2.LinkProviders
import kotlinx.coroutines.runBlocking
import loopback.AccountRoutes
import loopback.LoopbackServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.UserManager
import java.time.Duration

/**
 * The device list page that the home tab opens: the account's TV gets its row from DeviceAdapter2
 * (MP-16), and the search hint turns into the empty hint once ten seconds pass with no TV (COM-12,
 * the binding adapters that show and hide them).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceListActivity2Test {
    private val server = LoopbackServer.start()

    @After
    fun tearDown() = UserManager.getInstance().clear()

    /** Moves the main clock on by the given seconds, leaving the device lookups time to answer. */
    private fun idle(seconds: Int) = repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    @Test
    fun accountTvGetsItsRow() {
        val mobile = "13800000071"
        val service = ServiceLocator.getInstance(AccountService::class.java)
        AccountServiceImplTest.await(service.checkAccountBound(mobile))
        val login = AccountServiceImplTest.await(service.loginWithPassword(mobile, AccountRoutes.smsCodes(server)[mobile])).value
        UserManager.getInstance().saveUserInfo(SelsarixUserInfo().apply { access_token = login.access_token; open_id = login.open_id })
        val tv = """{"cid":"tv-cid-71","device_id":"tv-71","device_name":"书房电视","device_type":"tv","uid":"${login.open_id}"}"""
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/device/register")
            .post(tv.toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The process keeps one device repository; a newly registered TV shows after its refresh.
        runBlocking { LinkProviders.deviceRepo.refresh() }

        val page = Robolectric.buildActivity(DeviceListActivity2::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.device_list)
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) idle(1)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        assertEquals("书房电视", list.getChildAt(0).findViewById<TextView>(R.id.more_tv).text.toString())
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.name_tv).visibility)
    }

    @Test
    fun withNoTvTheSearchHintTurnsIntoTheEmptyHint() {
        runBlocking { LinkProviders.deviceRepo.refresh() }
        val page = Robolectric.buildActivity(DeviceListActivity2::class.java).setup().get()
        val search = page.findViewById<ViewGroup>(R.id.search_layout)
        idle(1)
        assertEquals(View.VISIBLE, search.getChildAt(1).visibility)
        assertEquals(View.GONE, search.getChildAt(2).visibility)

        idle(11)
        assertEquals(View.GONE, search.getChildAt(1).visibility)
        assertEquals(View.VISIBLE, search.getChildAt(2).visibility)
    }
}
