package app.drag

import android.view.MotionEvent
import album.selection.SelectedFileItem
import androidx.fragment.app.FragmentActivity
import com.selsarix.link.module.album.bean.FileData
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

/** A photo dragged into the top 130 dp is marked for casting; releasing it after a move takes the floating copy away. */
@RunWith(RobolectricTestRunner::class)
class DragPhotoManagerTest {
    private val posted = mutableListOf<SelectedFileItem>()

    @Subscribe
    fun onSelected(item: SelectedFileItem) {
        posted += item
    }

    @Test
    fun topZoneMarksTheDropAndReleaseRemovesTheFloatingPhoto() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        EventBus.getDefault().register(this)
        val manager = DragPhotoManager(activity)
        manager.show(FileData().apply { type = 1 }, 0f, 0f)
        val view = manager.dragPhotoView
        assertNotNull(view.parent)
        fun touch(action: Int, x: Float, y: Float) =
            manager.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, y, 0))

        touch(MotionEvent.ACTION_DOWN, 100f, 400f)
        touch(MotionEvent.ACTION_MOVE, 120f, 50f)
        assertTrue(posted.last().selected)
        assertEquals(0.8f, view.alpha, 0f)
        touch(MotionEvent.ACTION_MOVE, 140f, 400f)
        assertFalse(posted.last().selected)
        touch(MotionEvent.ACTION_UP, 140f, 400f)
        assertNull(manager.dragPhotoView)
        assertFalse(posted.last().enabled)
        EventBus.getDefault().unregister(this)
    }
}
