package remote

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.CLMessage
import com.selsarix.link.cyridex.data.device.AuthInfo
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.module.remote.RemoteControllerActivity
import loopback.LinkRoutes
import loopback.LoopbackServer
import user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The touch and air-mouse pages feed their input client, which sends to the TV. */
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

    /** The app's start has the sensor client waiting for a connect, so a TV connected from the device sheet gets the air mouse over its sensor tunnel. */
    @Test
    fun airMouseReachesTheTvConnectedFromTheDeviceSheet() {
        val server = LoopbackServer.start()
        val (sheet, tv) = RemoteTestLink.openDeviceSheet(server, "13800000018", listOf("tv-cid-18a", "tv-cid-18b"), """{"supportCooControl":"true"}""")
        RemoteTestLink.connectFromSheet(sheet, tv)

        val sensors = activity.getSystemService(SensorManager::class.java)
        // The page listens only on a phone with all four, gyroscope too.
        val (accel, magnet, rotation) = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_GYROSCOPE)
            .map { ShadowSensor.newInstance(it).also { s -> shadowOf(sensors).addSensor(s) } }
        showTab("空鼠遥控")
        fun feel(sensor: Sensor, time: Long, vararg values: Float) =
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).setTimestamp(time).build(), sensor)
        feel(accel, 1, 0f, 0f, 9.8f)
        for (time in 1L..2L) feel(magnet, time, 0f, 20f, -40f)
        fun moves() = LinkRoutes.inbox(server, tv.cid).toList().map { Gson().fromJson(it.get("content").asString, CLMessage::class.java) }
            .filter { JSON.parseObject(it.content).getString("type") == "client-air-mouse-event" }
        // The phone turns on, until its moves reach the TV.
        for (time in 1L..60L) {
            feel(rotation, time, 0f, 0f, 0.01f * time)
            if (moves().isNotEmpty()) break
            Thread.sleep(100)
        }
        assertEquals(false, moves().isEmpty())
        UserManager.getInstance().clear()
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
