package app.permission

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagerIndicatorBinderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val titles = mutableListOf<SimplePagerTitleView>()

    @Test
    fun pageChangesReachTheIndicator() {
        val pager = ViewPager2(context)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        val indicator = MagicIndicator(context)
        indicator.navigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = 3
                override fun getIndicator(context: Context): IPagerIndicator? = null
                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    SimplePagerTitleView(context).apply {
                        normalColor = Color.GRAY
                        selectedColor = Color.RED
                        if (index == 0) titles.clear()
                        titles.add(this)
                    }
            }
        }
        PagerIndicatorBinder.bind(indicator, pager)
        pager.setCurrentItem(2, false)
        assertEquals(Color.RED, titles[2].currentTextColor)
        assertEquals(Color.GRAY, titles[0].currentTextColor)
    }
}
