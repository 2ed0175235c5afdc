/*
 * Supplies a MagicIndicator CommonNavigator with one scaling title view for each string in titles
 * and a single line indicator under them. getTitleView looks up titles by index, so the list must
 * still hold getCount entries when the navigator builds its views. Tapping a title only passes its
 * index to onTitleClick. No page switch happens here.
 */
package app.apps.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.common.dpToPx
import app.common.dpToPxInt
import com.selsarix.link.home.view.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 说明：设备列表顶部指示器（标题和indicator）
 */
class TitleNavigatorAdapter2(
    private val titles: MutableList<String>,
    private val onTitleClick: ((Int) -> Unit)? = null
) : CommonNavigatorAdapter() {

    /**
     * 初始化指示器
     */
    override fun getIndicator(context: Context?): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at the fixed lineWidth instead of the width of the
            // title.
            mode = LinePagerIndicator.MODE_EXACTLY
            setColors(Color.parseColor("#F63000"))
            lineHeight = 4f.dpToPx()
            lineWidth = 24f.dpToPx()
            roundRadius = 17f.dpToPx()
            // The two edges of the line use different interpolators, so they move at different
            // speeds during a swipe and the line stretches between titles.
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
        }
    }

    /**
     * 初始化标题
     */
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val pagerTitleView = ScaleTransitionPagerTitleView(context)
        pagerTitleView.apply {
            tag = index
            textSize = 16f
            text = titles[index]
            gravity = Gravity.TOP
            // Unselected titles use black at alpha 0x80, and the selected title uses opaque black.
            normalColor = Color.parseColor("#80000000") // 50%black
            selectedColor = Color.parseColor("#000000")
            setPadding(30.dpToPxInt(), 0, 30.dpToPxInt(), 0)
            setOnClickListener {
                // Reports the index that was captured when this view was built.
                onTitleClick?.invoke(index)
            }
        }
        return pagerTitleView
    }

    override fun getCount(): Int {
        return titles.size
    }

}
