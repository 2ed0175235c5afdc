package db

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemAdapterTest {

    @Test
    fun switchingALockRowShowsAndHidesItsLockMask() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat
        )
        val adapter = ItemAdapter()
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        holder.binding.appSwitch.isChecked = true
        assertEquals(View.VISIBLE, holder.binding.lockMask.visibility)
        holder.binding.appSwitch.isChecked = false
        assertEquals(View.GONE, holder.binding.lockMask.visibility)
    }
}
