package app.devices

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.selsarix.link.R
import com.wellaren.videocall.data.ContactsDeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video-call device rows; delete shows only for duplicates in deletable mode. */
@RunWith(RobolectricTestRunner::class)
class DeviceListAdapterTest {

    private fun device(name: String, duplicate: Boolean) = ContactsDeviceInfo().apply {
        yxNickName = name
        yxRegisterType = "tv"
        lastUpdateTime = "2024-01-02"
        setDuplicate(duplicate)
    }

    @Test
    fun rowsShowNameAndDeleteOnlyForDuplicatesInDeleteMode() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val parent = FrameLayout(context)
        val adapter = DeviceListAdapter()
        val selected = mutableListOf<String>()
        adapter.clickCallback = object : DeviceListAdapter.DeviceClickListener {
            override fun onItemSelected(deviceInfo: ContactsDeviceInfo) { selected += deviceInfo.yxNickName }
            override fun onDeleteClick(deviceInfo: ContactsDeviceInfo) {}
        }
        adapter.setData(listOf(device("客厅", false), device("卧室", true)))

        val rows = (0 until adapter.itemCount).map { i ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) }
        }
        assertEquals("客厅", rows[0].itemView.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(View.GONE, rows[1].itemView.findViewById<View>(R.id.delete).visibility)
        rows[0].itemView.performClick()
        assertEquals(listOf("客厅"), selected)

        adapter.mode = DeviceListAdapter.MODE_DELETABLE
        adapter.onBindViewHolder(rows[0], 0)
        adapter.onBindViewHolder(rows[1], 1)
        assertEquals(View.GONE, rows[0].itemView.findViewById<View>(R.id.delete).visibility)
        assertEquals(View.VISIBLE, rows[1].itemView.findViewById<View>(R.id.delete).visibility)
        rows[0].itemView.performClick()
        assertEquals(listOf("客厅"), selected)
    }
}
