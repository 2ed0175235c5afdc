/*
 * Per-view-type item delegate for a BaseProviderMultiAdapter: it supplies a view type and layout,
 * inflates holders from that layout, binds items through convert or convertPayloads, and offers
 * empty click, long-click and attach hooks for subclasses to override. The owning adapter is held
 * only weakly after setAdapter, so getAdapter returns null before that call or once the adapter
 * has been collected.
 */
package app.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import view.inflateItemView

abstract class ItemAdapter<T> {
    abstract fun getDefItemViewType(): Int
    abstract fun getLayoutId(): Int
    /**
     * These lists are created lazily without locking, so they should be used from one thread; ids
     * are kept in the order added and duplicates are not removed.
     */
    private val childClickIdList: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }
    private val childLongClickIdList: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }
    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null
    /**
     * Reading context before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    open fun convertPayloads(holder: BaseViewHolder, item: T, payloads: List<Any>) {

    }

    abstract fun convert(holder: BaseViewHolder, item: T)


    open fun getAdapter(): BaseProviderMultiAdapter<T>? = adapterRef?.get()

    open fun onItemClick(holder: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onItemChildClick(holder: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onItemLongClick(holder: BaseViewHolder, view: View, data: T, position: Int): Boolean = false

    open fun onItemChildLongClick(holder: BaseViewHolder, view: View, data: T, position: Int): Boolean = false


    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    open fun onBindViewHolderAt(viewHolder: BaseViewHolder, position: Int) {}

    /**
     * viewType is ignored, so every holder this delegate creates is inflated from getLayoutId().
     */
    open fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(parent.inflateItemView(getLayoutId()))

    }

    /**
     * The live list is returned, so changes made by a caller affect later reads too.
     */
    fun getChildClickIds(): ArrayList<Int> = childClickIdList

    fun getChildLongClickIds(): ArrayList<Int> = childLongClickIdList

    fun addChildClickViewIds(vararg viewIds: Int) {
        viewIds.forEach {
            childClickIdList.add(it)
        }
    }

    fun addChildLongClickViewIds(vararg viewIds: Int) {
        viewIds.forEach {
            childLongClickIdList.add(it)
        }
    }

    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        adapterRef = WeakReference(adapter)
    }
}
