/*
 * Feeds a MagicIndicator common navigator one scaling title view per string, plus a single line
 * indicator under the titles. Every size is given in dp and converted to pixels by dpToPxInt. A
 * tap on a title passes the tapped view and its index to the caller's onTitleViewClick.
 */
package app.apps.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import app.permission.dpToPxInt
import com.selsarix.link.home.view.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TitleNavigatorAdapter(private val titleList: List<String>,
                            val onTitleViewClick : (TextView, Int) -> Unit) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return titleList.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator: LinePagerIndicator = LinePagerIndicator(context)
        // The indicator mode is passed as the raw value 2. Each dp size is rounded to whole pixels
        // before being turned into the float the setters take, so 28dp becomes 28.dpToPxInt() then
        // float.
        indicator.mode = 2
        indicator.lineWidth = 28.dpToPxInt().toFloat()
        indicator.lineHeight = 2.dpToPxInt().toFloat()
        indicator.yOffset = 5.dpToPxInt().toFloat()
        indicator.setColors(Color.parseColor("#1C6AFF"))
        return indicator
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val simplePagerTitleView: ScaleTransitionPagerTitleView =
            ScaleTransitionPagerTitleView(context)
        // Titles get 15dp horizontal padding on each side and no vertical padding; textSize 18f is
        // read as sp by TextView's default unit.
        simplePagerTitleView.setPadding(15.dpToPxInt(), 0, 15.dpToPxInt(), 0)
        simplePagerTitleView.textSize = 18f
        simplePagerTitleView.normalColor = Color.parseColor("#777777")
        simplePagerTitleView.selectedColor = Color.parseColor("#1C6AFF")
        simplePagerTitleView.text = titleList[index]
        // Each listener captures its own index, so a tap always reports that title's position; the
        // cast assumes the clicked view is a TextView.
        simplePagerTitleView.setOnClickListener { onTitleViewClick(it as TextView, index)  }
        return simplePagerTitleView
    }

}
