package com.sf.ipcamera.module.setting

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sf.ipcamera.R
import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import com.tuya.smart.home.sdk.StandInCloud
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class IpcSettingActivityTest {
    @Test
    fun showsTheCameraAndTogglesTheTimeWatermark() {
        StandInCloud.reset()
        val camera = StandInCloud.bindDevice(StandInCloud.newToken(1L), "cam1", "Door")
        camera.dps["104"] = false
        val intent = Intent(ApplicationProvider.getApplicationContext(), IpcSettingActivity::class.java)
            .putExtra("devId", "cam1").putExtra("devName", "Door")
        val activity = Robolectric.buildActivity(IpcSettingActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        assertEquals("Door", activity.findViewById<IpcSettingRowView>(R.id.rowDeviceName).getRightText())
        // No private-mode timers yet: the default pair is created, closed, and private mode is off.
        val timers = StandInCloud.timers(IpcSettingActivity.PRIVATE_MODE_TASK_NAME, "cam1")
        assertEquals(listOf("21:00", "07:00"), timers.map { it.time })
        assertEquals(false, camera.dps["105"])

        activity.findViewById<IpcSettingRowView>(R.id.rowTimeWatermark).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(true, camera.dps["104"])
    }
}
