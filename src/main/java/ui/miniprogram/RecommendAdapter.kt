/*
 * Recycler adapter that binds each MpData to an item_mini_program_recommend row. It shows the
 * item's name and has Glide load its logo URL into the row's image view.
 */
package ui.miniprogram

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R
import com.selsarix.network.coroutines.data.MpData

import com.chad.library.adapter.base.BaseQuickAdapter

class RecommendAdapter : BaseQuickAdapter<MpData, BaseViewHolder>(R.layout.item_mini_program_recommend) {

    override fun convert(helper: BaseViewHolder, item: MpData) {

        helper.setText(R.id.tvMpName, item.name)

        val ivMpLogo: ImageView = helper.getView(R.id.ivMpLogo)
        Glide.with(context)
            .load(item.logo)
            .into(ivMpLogo)
    }

}
