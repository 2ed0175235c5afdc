package com.selsarix.link.miniprogram.views

import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.DeeplinkHelper
import com.selsarix.link.R
import com.selsarix.link.miniprogram.MpThreshFlutterFragmentActivity
import com.selsarix.network.coroutines.data.MpData
import loopback.MpServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.miniprogram.HomeMpAdapter

/** The mini-program home, opened by its deep link: recent uses, then the recommended list. */
@RunWith(RobolectricTestRunner::class)
class MpHomeActivityTest {
    @get:Rule
    val mp = MpServerRule()

    @Test
    fun deepLinkOpensHomeWithRecentAndRecommendedAndATapOpensTheMiniProgram() {
        mp.publish(9601, "weather", "天气小助手", "查看今天的天气")
        mp.publish(9602, "tvguide", "电视节目单", "今晚看什么", "1.2.0")
        mp.userLists().recent.add(9602L)
        val app = RuntimeEnvironment.getApplication()
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        assertTrue(DeeplinkHelper.handleDeeplinkByUri(caller, Uri.parse("selsarixlink://app/native?module=more")))
        val home = Robolectric.buildActivity(MpHomeActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        mp.idleUntil { (list.adapter as HomeMpAdapter).data.isNotEmpty() }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, list.childCount)
        assertEquals("最近使用的小程序", list.getChildAt(0).findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals("为你推荐", list.getChildAt(1).findViewById<TextView>(R.id.txtTitle).text.toString())
        val recent = list.getChildAt(0).findViewById<RecyclerView>(R.id.rvHome)
        recent.measure(0, 0); recent.layout(0, 0, 1080, 400)
        assertEquals("电视节目单", recent.getChildAt(0).findViewById<TextView>(R.id.tvMpName).text.toString())

        mp.online()
        recent.getChildAt(0).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MpThreshFlutterFragmentActivity::class.java.name, opened.component!!.className)
        assertEquals(9602L, (opened.getSerializableExtra("extraMpData") as MpData).id)
    }
}
