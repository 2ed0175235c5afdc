/*
 * Supplies the adapter library's load-more footer. getRootView inflates the
 * brvah_quick_view_load_more layout, and each state getter looks up one child of that layout by
 * its id through the holder.
 */
package app.loadmore

import android.view.View
import android.view.ViewGroup
import com.chad.library.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import view.inflateItemView

class DefaultLoadMoreView : BaseLoadMoreView() {
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    /**
     * The four ids fetched above belong to this layout, so a changed layout must keep those ids.
     */
    override fun getRootView(parent: ViewGroup): View = parent.inflateItemView(R.layout.brvah_quick_view_load_more)

}
