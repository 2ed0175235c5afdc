package adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import adapter.a_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import view.inflateItemView

abstract class BaseItemAdapter<T> : a_2<T, BaseViewHolder>() {
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Every view type inflates the same layout returned by getLayoutId.
     */
    override fun q(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflateItemView(getLayoutId()))
    }
}
