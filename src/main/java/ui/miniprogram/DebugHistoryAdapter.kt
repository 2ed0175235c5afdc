/*
 * Recycler adapter for a list of URL strings. Each row shows the URL. A tap on the row passes the
 * URL to onItemClick. A tap on the delete icon passes it to onDeleteHistoryClick. What happens
 * next is up to the caller.
 */
package ui.miniprogram

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R

import com.chad.library.adapter.base.BaseQuickAdapter

class DebugHistoryAdapter(
    val onItemClick: (url: String) -> Unit,
    val onDeleteHistoryClick: (url: String) -> Unit
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mini_program_debug_history) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val rootLayout: LinearLayout = helper.getView(R.id.rootLayout)
        val tvUrl: TextView = helper.getView(R.id.tvUrl)
        val ivDelete: ImageView = helper.getView(R.id.ivDelete)

        tvUrl.text = item

        // Listeners are set again on every bind, so a recycled row always reports its current
        // item, not an earlier one.
        rootLayout.setOnClickListener {
            onItemClick.invoke(item)
        }
        ivDelete.setOnClickListener {
            onDeleteHistoryClick.invoke(item)
        }
    }

}
