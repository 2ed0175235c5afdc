package app.common

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/** Shrinks the pages beside the current one, down to minScale one page away. */
class DepthPageTransformer(private val minScale: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = max(minScale, 1 - abs(position) * (1 - minScale))
        page.scaleX = scale
        page.scaleY = scale
    }
}
