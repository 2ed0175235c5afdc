/*
 * Keeps a MagicIndicator in step with a ViewPager2 by registering a callback that passes each
 * scroll, scroll-state and selection event to the indicator unchanged.
 */
package app.permission

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object PagerIndicatorBinder {
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // Each call registers another listener, so binding the same pair twice delivers every
        // event to the indicator twice.
        viewPager.registerOnPageChangeCallback(IndicatorPageListener(magicIndicator))
    }

    private class IndicatorPageListener(private val magicIndicator: MagicIndicator) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(value: Int) {
            magicIndicator.onPageScrollStateChanged(value)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(value: Int) {
            magicIndicator.onPageSelected(value)
        }
    }
}
