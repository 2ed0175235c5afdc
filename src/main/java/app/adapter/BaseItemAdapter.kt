package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The list adapter base the screens name: BaseRecyclerViewAdapterHelper's BaseQuickAdapter.
 */
typealias BaseItemAdapter<T, VH> = BaseQuickAdapter<T, VH>
