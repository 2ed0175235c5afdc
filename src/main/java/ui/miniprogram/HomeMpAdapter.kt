/*
 * Outer recycler adapter for the mini-program home screen. Each row is a section whose title picks
 * a nested adapter and layout. A "recent" section uses a four-column grid of RecentAdapter. A
 * "recommend" section uses a vertical list of RecommendCardAdapter. The nested adapter gets the
 * section's MpData list, and a tap on an item opens MpThreshFlutterFragmentActivity with that
 * item.
 */
package ui.miniprogram

import android.util.Log
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R
import com.selsarix.link.miniprogram.MpThreshFlutterFragmentActivity
import com.selsarix.network.coroutines.data.MpData

import miniprogram.MpHomeViewModel

import com.chad.library.adapter.base.BaseQuickAdapter

class HomeMpAdapter : BaseQuickAdapter<MpHomeViewModel.HomeMpData, BaseViewHolder>(R.layout.item_mini_program_home) {

    companion object {
        const val TAG = "MpHomeAdapter"
    }

    override fun convert(helper: BaseViewHolder, item: MpHomeViewModel.HomeMpData) {

        // The title is trimmed before matching, so leading or trailing spaces still select the
        // right section type.
        val headerTitle = item.title.trim().toString()
        helper.setText(R.id.txtTitle, headerTitle)

        val rvAdapter: BaseQuickAdapter<MpData, BaseViewHolder>?
        val layoutManager: LinearLayoutManager?

        val rvHome: RecyclerView = helper.getView(R.id.rvHome)

        // Only these two exact titles are recognized. Any other text leaves both the adapter and
        // the layout manager null.
        val recentHeader = "最近使用的小程序"
        val recommendHeader = "为你推荐"

        if (headerTitle == recentHeader) {
            rvAdapter = RecentAdapter()

            // Four columns, so eight recent items fill two rows.
            layoutManager = GridLayoutManager(context, 4)
        } else if (headerTitle == recommendHeader) {
            rvAdapter = RecommendCardAdapter()
            layoutManager = LinearLayoutManager(context)
        } else {
            rvAdapter = null
            layoutManager = null
        }

        // Unrecognized titles only log and return. rvHome is not given a new adapter or item list
        // in this bind.
        if (rvAdapter == null) {
            Log.d(TAG, "Not support type:$headerTitle")
            return
        }

        // A new nested adapter is built on every bind of the section row.
        rvHome.adapter = rvAdapter
        rvHome.layoutManager = layoutManager
        rvAdapter.setList(item.list)
        // The position is resolved through the nested adapter, so the cast yields the tapped
        // MpData from this section's list.
        rvAdapter.setOnItemClickListener { adapter, _, position ->
            val model = adapter.getItem(position) as MpData
            MpThreshFlutterFragmentActivity.start(context, model)
        }

    }

    /**
     * Grid cell for a recent item, showing its name and its Glide-loaded logo.
     */
    class RecentAdapter : BaseQuickAdapter<MpData, BaseViewHolder>(R.layout.item_mini_program_home_recent) {
        override fun convert(helper: BaseViewHolder, item: MpData) {

            helper.setText(R.id.tvMpName, item.name)

            val ivMpLogo: ImageView = helper.getView(R.id.ivMpLogo)
            Glide.with(context)
                .load(item.logo)
                .into(ivMpLogo)
        }
    }


    /**
     * Vertical card for a recommended item, showing its name, intro and Glide-loaded logo.
     */
    class RecommendCardAdapter : BaseQuickAdapter<MpData, BaseViewHolder>(R.layout.item_mini_program_home_recommend) {
        override fun convert(helper: BaseViewHolder, item: MpData) {

            helper.setText(R.id.tvMpName, item.name)
            helper.setText(R.id.txtIntro, item.intro)

            val ivMpLogo: ImageView = helper.getView(R.id.ivMpLogo)
            Glide.with(context)
                .load(item.logo)
                .into(ivMpLogo)
        }
    }
}
