/*
 * Shows a two-tab detail screen: a tab indicator labelled today and last 7 days above a ViewPager2
 * that holds two chart fragments. A tab click moves the pager, and every pager callback is passed
 * on to the indicator with the same arguments. This keeps the two in step whether the user taps a
 * tab or swipes. onCreate has to inflate and set the binding before initView reads it.
 */
package com.selsarix.link.module.family.duration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.apps.adapter.FragmentPageAdapter
import app.apps.adapter.TitleNavigatorAdapter
import app.common.expandTouchAreaEvenly
import app.permission.dpToPxInt
import app.family.chart2.ChartFragment
import app.family.chart2.UsageChartFragment
import app.ui.binding.DurationDetailBinding
import com.selsarix.commonlib.base.BaseActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class DurationDetailActivity : BaseActivity() {

    private val TAG = "DurationDetailActivity"
    private lateinit var binding: DurationDetailBinding

    fun initView() {
        binding.backIcon.expandTouchAreaEvenly(10.dpToPxInt())
        binding.backIcon.setOnClickListener(::onBackClick)

        // Despite its name this is the indicator's navigator; the TitleNavigatorAdapter set on it
        // supplies the titles.
        val adapter = CommonNavigator(this)
        // Title order must match the fragment list below, since the clicked index goes straight to
        // setCurrentItem: index 1 ("近7天") shows UsageChartFragment.
        adapter.adapter = TitleNavigatorAdapter(
            listOf("今天", "近7天"),
            onTitleViewClick = { _, index -> binding.viewPager.setCurrentItem(index) })
        binding.tabIndicator.navigator = adapter

        binding.viewPager.adapter =
            FragmentPageAdapter(this, listOf(ChartFragment(), UsageChartFragment()))
        // The indicator is only told about the pager through this callback, so leaving any
        // override out would stop it following swipes.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabIndicator.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The offset goes through unchanged, so a drag halfway from page 0 to page 1
                // reaches the indicator as position 0 with offset 0.5.
                binding.tabIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.tabIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DurationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * The clicked view is ignored; any click on the back icon closes the screen.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DurationDetailActivity::class.java))
        }
    }
}
