/*
 * Binds each FileData to an album grid cell: a thumbnail loaded with Glide, a checkbox that
 * mirrors the item's isCheck flag, and a duration label shown only for type 2 items. Selection
 * state lives on the FileData objects themselves, not in the views. A checkbox tap flips that
 * flag, rebinds the row, then reports the item through onItemCheckStateChange. A tap elsewhere on
 * the cell passes the current adapter position and the tapped view to onItemClicked.
 */
package album.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.common.addTouchDelegate
import app.common.dpToPxInt
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R
import com.selsarix.link.module.album.bean.FileData
import com.google.android.material.imageview.ShapeableImageView
import java.text.SimpleDateFormat

class AlbumItemAdapter(
    val activity: Activity,
    val onItemClicked: ((position: Int, view: View) -> Unit),
    val onItemCheckStateChange: ((data: FileData) -> Unit),
) : BaseQuickAdapter<FileData, BaseViewHolder>(R.layout.item_album_v2) {
    override fun convert(holder: BaseViewHolder, item: FileData) {
        with(holder) {
            // Set on every bind, because a recycled row view is rebound at a different position.
            itemView.setTag(R.id.position, adapterPosition)

            val ivCover = getView<ShapeableImageView>(R.id.ivCover)
            val checkBox = getView<CheckBox>(R.id.checkBox)
            val tvDuring = getView<TextView>(R.id.tvDuring)

            // Passes 15dp side margins and 8dp top and bottom margins to addTouchDelegate for the
            // checkbox, on every bind.
            checkBox.addTouchDelegate(left = 15.dpToPxInt(), top = 8.dpToPxInt(), right = 15.dpToPxInt(), bottom = 8.dpToPxInt())

            // Decodes the image at 110dp square and skips Glide's memory cache, so each bind loads
            // it again from disk or source.
            Glide.with(activity)
                .asBitmap()
                .load(item.path)
                .override(110.dpToPxInt(), 110.dpToPxInt())
                .skipMemoryCache(true)
                .placeholder(R.drawable.icon_album_item_default)
                .into(ivCover)

            checkBox.isChecked = item.isCheck

            if (item.type == 2) {
                tvDuring.visibility = View.VISIBLE

                // Duration is in milliseconds. For example, 3725000 gives 3725 s, so hours = 1 and
                // the text is "1:02:05". 65000 gives 65 s, so hours = 0 and the text is "01:05".
                val totalSeconds = item.duration.toLong() / 1000
                val hours = totalSeconds / 3600
                val time = if (hours > 0) String.format("%d:%02d:%02d", hours, totalSeconds / 60 % 60, totalSeconds % 60)
                else String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
                tvDuring.text = time
            } else {
                tvDuring.visibility = View.GONE
            }

            // Order matters here: the flag is flipped first so that the rebind from
            // notifyItemChanged shows the new state before the callback sees the item.
            checkBox.setOnClickListener {
                item.isCheck = !item.isCheck
                notifyItemChanged(adapterPosition)
                onItemCheckStateChange(item)
            }

            itemView.setOnClickListener {
                onItemClicked(adapterPosition, it)
            }
        }
    }
}
