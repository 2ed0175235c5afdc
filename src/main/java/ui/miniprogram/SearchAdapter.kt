/*
 * Recycler adapter for mini-program search results. Each MpData row shows the name, the intro text
 * and a logo that Glide loads into the row's image view on every bind.
 */
package ui.miniprogram

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R
import com.selsarix.network.coroutines.data.MpData

import com.chad.library.adapter.base.BaseQuickAdapter

class SearchAdapter : BaseQuickAdapter<MpData, BaseViewHolder>(R.layout.item_mini_program_search) {

    override fun convert(helper: BaseViewHolder, item: MpData) {

        helper.setText(R.id.tvMpName, item.name)  // 名称
        helper.setText(R.id.txtIntro, item.intro) // 描述

        val ivMpLogo: ImageView = helper.getView(R.id.ivMpLogo)
        Glide.with(context)
            .load(item.logo)
            .into(ivMpLogo)
    }
}
