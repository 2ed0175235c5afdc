package com.sf.ipcamera.module.setting

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sf.ipcamera.R
import com.sf.ipcamera.activity.DeviceUpgradeActivity
import com.sf.ipcamera.module.monitor.IpcMonitorActivity
import com.sf.ipcamera.module.setting.view.IpcSettingRowView
import com.tuya.smart.home.sdk.StandInCloud
import event.DeleteDeviceFinishEvent
import event.DeviceNameChangedEvent
import loopback.MpServerRule
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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

    private fun open(): IpcSettingActivity {
        StandInCloud.reset()
        StandInCloud.bindDevice(StandInCloud.newToken(1L), "cam1", "Door")
        val intent = Intent(ApplicationProvider.getApplicationContext(), IpcSettingActivity::class.java)
            .putExtra("devId", "cam1").putExtra("devName", "Door")
        val activity = Robolectric.buildActivity(IpcSettingActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return activity
    }

    private fun tapDialog(id: Int, text: String? = null) {
        val dialog = ShadowDialog.getLatestDialog()
        text?.let { dialog.findViewById<EditText>(R.id.edtContent).setText(it) }
        dialog.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    class Events {
        val seen = mutableListOf<Any>()
        @Subscribe fun on(e: DeviceNameChangedEvent) { seen += e }
        @Subscribe fun on(e: DeleteDeviceFinishEvent) { seen += e }
    }

    @Test
    fun hdChosenHereIsTheLevelTheLiveViewReopensWith() {
        StandInCloud.reset()
        StandInCloud.bindDevice(StandInCloud.newToken(1L), "cam1", "Door")
        MpServerRule().online()
        val monitorIntent = Intent(ApplicationProvider.getApplicationContext(), IpcMonitorActivity::class.java)
            .putExtra("intent_devId", "cam1").putExtra("intent_devName", "Door")
        val monitor = Robolectric.buildActivity(IpcMonitorActivity::class.java, monitorIntent).setup()
        ShadowLooper.idleMainLooper()
        monitor.get().findViewById<View>(R.id.imgSetting).performClick()
        val settings = Robolectric.buildActivity(IpcSettingActivity::class.java, shadowOf(monitor.get()).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        settings.get().findViewById<IpcSettingRowView>(R.id.rowClarity).performClick()
        ShadowLooper.idleMainLooper()
        settings.pause().stop().destroy()

        monitor.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(4, monitor.get().getSharedPreferences("clarify_datacam1", 0).getInt("clarity", 2))
        assertEquals("高清", monitor.get().findViewById<TextView>(R.id.txtClarity).text.toString())
        monitor.pause().stop().destroy()
    }

    @Test
    fun upgradeRowOpensTheUpgradeScreenOfTheCamera() {
        val activity = open()
        activity.findViewById<IpcSettingRowView>(R.id.rowDeviceUpgrade).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceUpgradeActivity::class.java.name, started.component!!.className)
        assertEquals("cam1", started.getStringExtra("devId"))
    }

    @Test
    fun renameSavesTheNameAndTellsTheListAndAFailureKeepsTheOldName() {
        val activity = open()
        val events = Events().also { EventBus.getDefault().register(it) }
        val row = activity.findViewById<IpcSettingRowView>(R.id.rowDeviceName)
        row.performClick()
        tapDialog(R.id.txtPositive, "Gate")
        assertEquals("Gate", StandInCloud.device("cam1").name)
        assertEquals("Gate", row.getRightText())
        assertEquals(1, events.seen.size)

        StandInCloud.removeDevice("cam1")
        row.performClick()
        tapDialog(R.id.txtPositive, "Porch")
        assertEquals("device not found", ShadowToast.getTextOfLatestToast())
        assertEquals("Gate", row.getRightText())
        EventBus.getDefault().unregister(events)
    }

    @Test
    fun removeAsksFirstThenRemovesTheCameraAndClosesTheScreen() {
        val activity = open()
        val events = Events().also { EventBus.getDefault().register(it) }
        activity.findViewById<View>(R.id.txtRemoveDevice).performClick()
        ShadowLooper.idleMainLooper()
        // The dialog's positive button is the cancel one.
        tapDialog(R.id.txtPositive)
        assertNotNull(StandInCloud.device("cam1"))
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.txtRemoveDevice).performClick()
        ShadowLooper.idleMainLooper()
        tapDialog(R.id.txtNegative)
        assertNull(StandInCloud.device("cam1"))
        assertTrue(events.seen.single() is DeleteDeviceFinishEvent)
        assertTrue(activity.isFinishing)
        EventBus.getDefault().unregister(events)
    }
}
