package app.permission

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object PagerIndicatorBinder {
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        viewPager.n(IndicatorPageListener(magicIndicator))
    }

    /**
     * Each override forwards its arguments unchanged to the indicator method of the same name.
     */
    private class IndicatorPageListener(private val magicIndicator: MagicIndicator) : ViewPager2.j_2() {
        override fun a(value: Int) {
            magicIndicator.a(value)
        }

        override fun b(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            magicIndicator.b(position, positionOffset, positionOffsetPixels)
        }

        override fun c(value: Int) {
            magicIndicator.c(value)
        }
    }
}
