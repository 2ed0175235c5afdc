/*
 * Base for list adapters whose rows share one layout: the 0 passed to the parent is never used,
 * because each holder inflates the layout that subclasses return.
 */
package adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import view.inflateItemView

abstract class BaseItemAdapter<T> : BaseQuickAdapter<T, BaseViewHolder>(0) {
    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflateItemView(getLayoutId()))
    }
}
