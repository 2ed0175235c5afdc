package com.selsarix.link.module.views

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.selsarix.link.R
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class DragConnectViewTest {

    private fun view(): DragConnectView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.dcv_centerIcon, "@drawable/ui_float_logo")
            .addAttribute(R.attr.dcv_itemIcon, "@drawable/ui_check")
            .build()
        return DragConnectView(activity, attrs)
    }

    @Test
    fun aNewDeviceGetsAStateFlowThatLaterUpdatesReach() {
        val view = view()
        val flow = view.upsertItem("tv-1", "客厅电视") as StateFlow<DragConnectView.ConnectState>
        assertEquals(DragConnectView.ConnectState.IDLE, flow.value)

        assertNull(view.upsertItem("tv-1", "客厅电视", state = DragConnectView.ConnectState.CONNECTED))

        assertEquals(DragConnectView.ConnectState.CONNECTED, flow.value)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCentreCircleTakesTheBackgroundColourAndItsIconTheIconColour() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.dcv_centerIcon, "@drawable/ui_float_logo")
            .addAttribute(R.attr.dcv_itemIcon, "@drawable/ui_check")
            .addAttribute(R.attr.dcv_iconColor, "#ff0000ff")
            .addAttribute(R.attr.dcv_bgColor, "#ffff0000")
            .build()
        val view = DragConnectView(activity, attrs)
        view.layout(0, 0, 600, 600)
        val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))

        // the default centre radius is 120 px and its icon 32 px wide
        assertEquals(Color.RED, bitmap.getPixel(300 + 100, 300))
        assertEquals(Color.BLUE, bitmap.getPixel(300, 300))
    }

    @Test
    fun aRemovedDeviceIsAddedAgainAsNew() {
        val view = view()
        view.upsertItem("tv-1", "客厅电视")
        view.removeItem("tv-1")
        assertNotNull(view.upsertItem("tv-1", "客厅电视"))
        view.clearItems()
        assertNotNull(view.upsertItem("tv-1", "客厅电视"))
    }
}
