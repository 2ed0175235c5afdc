/*
 * Feeds a ViewPager three fixed guide images. Each page inflates the guide item layout, loads its
 * drawable into the image view with Glide, and is added to the container, and destroyItem removes
 * it again. Returning POSITION_NONE makes a data-set change rebuild every page instead of keeping
 * the existing ones.
 */
package app.apps.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.selsarix.link.R

class GuideBannerAdapter(
    var context: Context) : PagerAdapter() {

    /**
     * Page count and order come from this array, and each position indexes it directly.
     */
    private val bannerResIds: IntArray = intArrayOf(
        R.drawable.guide_activity_bg_1,
        R.drawable.guide_activity_bg_2,
        R.drawable.guide_activity_bg_3
    )

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page key is the inflated view itself, as instantiateItem returns it.
        return view == obj
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context, R.layout.activity_guide_item, null)
        val view1 = view.findViewById<ImageView>(R.id.guide_bg_iv)
        Glide.with(context).load(bannerResIds[position]).into(view1)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return bannerResIds.size
    }

}
