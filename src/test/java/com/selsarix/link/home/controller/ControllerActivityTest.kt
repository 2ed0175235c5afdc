package com.selsarix.link.home.controller

import android.app.Application
import android.view.View
import android.widget.TextView
import com.selsarix.link.R
import com.selsarix.link.cyridex.data.device.CLDevice
import com.selsarix.link.event.TVUserInfoEvent
import com.selsarix.link.module.login.LoginSmsActivity
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import device2.DeviceRepository2
import device2.DeviceServiceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import norsavio.CtrllHeaderFragment
import norsavio.MiracastControlFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Cast controller screen: the header (current TV, keys, screenshot panel) above the remote pad.
 * The header reads the current TV from the device repository, which this run's application hands
 * out; its own instrumented package keeps that repository out of other test classes' sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ControllerActivityTest.App::class, instrumentedPackages = ["device2"])
class ControllerActivityTest {

    class App : Application(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = object : DeviceServiceProvider, GeneratedComponent {
            override fun getCache() = throw UnsupportedOperationException()
            override fun getCyriDexServerApi() = throw UnsupportedOperationException()
            override fun getSettings(): DeviceRepository2 = OneTv
        }
    }

    /** A repository whose current device is one TV. */
    object OneTv : DeviceRepository2 {
        private val tv = CLDevice(cid = "tv-1", device_name = "客厅电视", online_status = 1)
        override fun observeDevices(): Flow<List<CLDevice>> = flowOf(listOf(tv))
        override fun observeOnlineDevices(): Flow<List<CLDevice>> = flowOf(listOf(tv))
        override fun observeConnected(): Flow<Boolean> = flowOf(false)
        override fun observeCurrentDevice(): Flow<CLDevice> = flowOf(CLDevice())
        override fun observeTvUserInfo(): Flow<TVUserInfoEvent> = emptyFlow()
        override fun observeTvMsg(): Flow<String> = emptyFlow()
        override suspend fun connect(device: CLDevice, onProcessMsg: suspend (String) -> Unit) = Result.success(Unit)
        override suspend fun disconnect() {}
        override suspend fun connectByLinkCode(linkCode: String, onProcessMsg: suspend (String) -> Unit) = Result.success(Unit)
        override suspend fun unbindDevice(device: CLDevice) {}
        override suspend fun removeDevice(device: CLDevice) {}
        override fun observeSelectedDevice(): Flow<CLDevice> = flowOf(tv)
        override suspend fun pushTvMsg(device: CLDevice, msg: String) = Result.success(Unit)
        override suspend fun refresh() {}
        override suspend fun disconnect(device: CLDevice) {}
    }

    @Test
    fun opensHeaderAndRemoteAndGatesTheScreenshotKeyBehindSignIn() {
        val screen = Robolectric.buildActivity(ControllerActivity::class.java).setup()
        val activity = screen.get()
        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentById(R.id.hearderLayout) is CtrllHeaderFragment)
        assertTrue(fragments.findFragmentById(R.id.remoteControlLayout) is MiracastControlFragment)
        assertEquals("客厅电视", activity.findViewById<TextView>(R.id.txtDeviceName).text.toString())

        activity.findViewById<View>(R.id.ivShortcut).performClick()
        val next = shadowOf(activity.application).nextStartedActivity
        assertEquals(LoginSmsActivity::class.java.name, next.component?.className)
        screen.destroy()
    }
}
