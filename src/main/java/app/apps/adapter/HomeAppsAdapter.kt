/*
 * Shows home app cards using two layouts: the first two positions use the large layout and every
 * later one the small layout. convert fills the title and subtitle for both kinds. It then sets a
 * background resource on large cards, or loads an icon from a URL and applies a parsed card colour
 * on small ones. Taps anywhere on a card are forwarded to onItemClick.
 */
package app.apps.adapter

import android.graphics.Color
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R
import com.selsarix.network.coroutines.data.HomeAppsData

class HomeAppsAdapter(val onItemClick: (data: HomeAppsData) -> Unit) :
    BaseDelegateMultiAdapter<HomeAppsData, BaseViewHolder>() {

    class HomeAppItemProvider : BaseMultiTypeDelegate<HomeAppsData>() {
        init {
            addItemType(TYPE_LARGE, R.layout.item_tab_app_large)
            addItemType(TYPE_SMALL, R.layout.item_tab_app_small)
        }

        /**
         * Only the position decides the type: positions 0 and 1 are large, and position 2 onward
         * is small.
         */
        override fun getItemType(data: List<HomeAppsData>, position: Int): Int {
            return if (position <= 1) TYPE_LARGE else TYPE_SMALL
        }
    }

    init {
        setMultiTypeDelegate(HomeAppItemProvider())
    }

    companion object {
        const val TYPE_LARGE = 0
        const val TYPE_SMALL = 1
    }


    override fun convert(
        holder: BaseViewHolder,
        item: HomeAppsData,
    ) {
        holder.setText(R.id.txtTitle, item.appName)
        holder.setText(R.id.txtSubTitle, item.subtitle)
        if (holder.itemViewType == TYPE_LARGE) {
            holder.setBackgroundResource(R.id.rootLayout, item.bgResId)
        } else {
            val imageView = holder.getView<ImageView>(R.id.ivIcon)
            val bgView = holder.getView<CardView>(R.id.bgView)
            Glide.with(context).load(item.iconUrl).into(imageView)
            // Color.parseColor throws on a colour string it cannot parse, and the card then falls
            // back to white.
            try {
                bgView.setCardBackgroundColor(Color.parseColor(item.bgColor))
            } catch (e: Exception) {
                bgView.setCardBackgroundColor(Color.parseColor("#ffffff"))
            }
        }
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }
}
