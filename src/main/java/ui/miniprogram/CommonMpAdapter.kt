/*
 * Recycler adapter that binds each MpData to an item_mini_program_common row. It sets the name
 * text and has Glide load the logo into the row's image view on every bind.
 */
package ui.miniprogram

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R
import com.selsarix.network.coroutines.data.MpData

import com.chad.library.adapter.base.BaseQuickAdapter

class CommonMpAdapter : BaseQuickAdapter<MpData, BaseViewHolder>(R.layout.item_mini_program_common) {

    override fun convert(helper: BaseViewHolder, item: MpData) {

        helper.setText(R.id.tvMpName, item.name)

        val ivMpLogo: ImageView = helper.getView(R.id.ivMpLogo)
        // Glide is tied to the adapter's context, so the load follows that context's lifecycle.
        Glide.with(context)
            .load(item.logo)
            .into(ivMpLogo)
    }
}
