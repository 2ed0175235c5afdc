package ui.miniprogram

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R
import com.selsarix.network.coroutines.data.MpData

import a7.f_2

class SearchAdapter : f_2<MpData, BaseViewHolder>(R.layout.item_mini_program_search) {

    /**
     * The name and intro go into the text views, and the logo is loaded with Glide.
     */
    override fun L(helper: BaseViewHolder, item: MpData) {

        helper.setText(R.id.tvMpName, item.name)  // 名称
        helper.setText(R.id.txtIntro, item.intro) // 描述

        val ivMpLogo: ImageView = helper.getView(R.id.ivMpLogo)
        Glide.with(U())
            .load(item.logo)
            .into(ivMpLogo)
    }
}
