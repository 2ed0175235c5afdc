package app.floatwindow

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.callback.ISimpleCallback
import app.ipc.NativeUIModuleStub
import com.selsarix.link.R
import module.ModuleRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** A mini program opens its floating window over IPC; the user's show makes it visible, a tap reaches the mini program, hide hides it. */
@RunWith(RobolectricTestRunner::class)
class FloatManagerTest {
    @After
    fun removeWindow() = FloatWindowController.getInstance().dismiss()

    @Test
    fun miniProgramOpensShowsAndHidesItsFloatingWindow() {
        ShadowSettings.setCanDrawOverlays(true)
        val ui = NativeUIModuleStub.asInterface(ModuleRegistry(RuntimeEnvironment.getApplication()).queryBinder(ModuleRegistry.nativeUiModuleName))
        var taps = 0

        ui.openView(7L, "https://img.example/weather.png", "天气", object : ISimpleCallback.SimpleCallbackStub() {
            override fun callback() { taps++ }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val window = FloatWindowController.getInstance()
        assertTrue(window.isAdded())
        assertFalse(window.isShowing())
        assertEquals("天气", window.windowView.findViewById<TextView>(R.id.titleTV).text.toString())

        ui.setFullScreen(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(window.isShowing())
        window.windowView.findViewById<View>(R.id.dragView).performClick()
        assertEquals(1, taps)

        ui.setFullScreen(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(window.isShowing())
    }
}
