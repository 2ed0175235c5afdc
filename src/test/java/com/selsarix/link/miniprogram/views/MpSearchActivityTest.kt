package com.selsarix.link.miniprogram.views

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selsarix.link.R
import com.selsarix.network.coroutines.data.MpData
import loopback.MpServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The mini-program search: a match lists its mini program, no match shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class MpSearchActivityTest {
    @get:Rule
    val mp = MpServerRule()

    @Test
    fun searchListsMatchesAndShowsEmptyStateForNone() {
        mp.publish(9701, "weather", "天气小助手", "查看今天的天气")
        mp.publish(9702, "tvguide", "节目单S7", "今晚看什么", "1.2.0")
        val page = Robolectric.buildActivity(MpSearchActivity::class.java).setup().get()
        val input = page.findViewById<EditText>(R.id.searchET)
        val results = page.findViewById<RecyclerView>(R.id.searchRecyclerView)
        @Suppress("UNCHECKED_CAST")
        val found = results.adapter as BaseQuickAdapter<MpData, *>

        input.setText("S7")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        mp.idleUntil { found.data.isNotEmpty() }
        assertEquals(listOf(9702L), found.data.map { it.id })
        assertEquals(View.VISIBLE, results.visibility)

        input.setText("不存在的")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val empty = page.findViewById<View>(R.id.emptyGroup)
        mp.idleUntil { empty.visibility == View.VISIBLE }
        assertEquals(emptyList<MpData>(), found.data)
    }
}
