package remote

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.AuthInfo
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.module.remote.RemoteControllerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor

/** DEV-8: the touch and air-mouse pages feed their input client, which sends to the TV. */
@RunWith(RobolectricTestRunner::class)
class TouchControlFragmentTest {
    /** Later test classes in this process find no link. */
    @After
    fun unlink() = RemoteTestLink.link(null)

    private lateinit var activity: RemoteControllerActivity

    @Before
    fun open() {
        RemoteTestLink.link(CLDevice(cid = "tv-1", auth_info = AuthInfo(auth_type = 3), extra = mapOf("supportCooControl" to "true")))
        activity = Robolectric.buildActivity(RemoteControllerActivity::class.java).setup().get()
    }

    private fun showTab(title: String) {
        val found = ArrayList<View>()
        activity.findViewById<View>(R.id.tabLayout).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun touchOnThePadIsSentAsAMotionEvent() {
        showTab("触摸遥控")
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TouchControlFragment>().single()
        val pad = page.requireView().findViewById<FrameLayout>(R.id.touchpadLayout).getChildAt(0)
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30f, 40f, 0))

        fun motions() = RemoteTestLink.sent().map { JSON.parseObject(it.content) }.filter { it.getString("type") == "client-motion-event" }
        for (i in 0 until 50) {
            if (motions().isNotEmpty()) break
            Thread.sleep(100)
        }
        val message = motions().first()
        assertEquals("2", message.getJSONObject("extra").getString("mode"))
    }

    @Test
    fun airMousePageListensToMotionSensorsOnlyWhileShown() {
        val sensors = activity.getSystemService(SensorManager::class.java)
        listOf(Sensor.TYPE_GYROSCOPE, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ROTATION_VECTOR)
            .forEach { shadowOf(sensors).addSensor(ShadowSensor.newInstance(it)) }

        showTab("空鼠遥控")
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<CoolControlFragment>().size)
        assertEquals(false, shadowOf(sensors).listeners.isEmpty())
        showTab("按键遥控")
        assertEquals(true, shadowOf(sensors).listeners.isEmpty())
    }
}
