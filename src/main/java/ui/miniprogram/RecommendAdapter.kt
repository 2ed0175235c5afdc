package ui.miniprogram

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R
import com.selsarix.network.coroutines.data.MpData

import a7.f_2

/**
 * Each recommendation cell shows only the name and the logo, with no intro text.
 */
class RecommendAdapter : f_2<MpData, BaseViewHolder>(R.layout.item_mini_program_recommend) {

    override fun L(helper: BaseViewHolder, item: MpData) {

        helper.setText(R.id.tvMpName, item.name)

        val ivMpLogo: ImageView = helper.getView(R.id.ivMpLogo)
        Glide.with(U())
            .load(item.logo)
            .into(ivMpLogo)
    }

}
