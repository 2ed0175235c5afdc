/*
 * Binds album preview rows. Each FileData item's cover is loaded with Glide at a fixed 74×78 dp
 * size, and type 2 items also show a mm:ss duration. A single selected position, held by the
 * adapter, decides which row shows the select marker, and changing it rebinds every row. Row
 * clicks are passed to an optional listener by position.
 */
package app.album.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.delegates.DensityUtils

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsarix.link.R
import com.selsarix.link.module.album.bean.FileData

import com.chad.library.adapter.base.BaseQuickAdapter

import java.text.SimpleDateFormat
import java.util.TimeZone

class PreviewAdapter(private val activity: Activity) :
    BaseQuickAdapter<FileData, BaseViewHolder>(R.layout.item_adapter_preview) {
    @SuppressLint("SimpleDateFormat")
    override fun convert(holder: BaseViewHolder, item: FileData) {
        val ivCover: ImageView = holder.getView(R.id.ivCover)
        val tvDuration: TextView = holder.getView(R.id.tvVideoDuring)
        val ivSelect: ImageView = holder.getView(R.id.showSelectImg)
        // Type 1 loads as a bitmap and hides the duration. A type other than 1 or 2 leaves the
        // cover and duration as the recycled holder last set them.
        when (item.type) {
            1 -> {
                Glide.with(activity).asBitmap().load(item.cover)
                    .placeholder(R.drawable.album_photo_default).override(
                        DensityUtils.dp2px(
                            activity, 74f
                        ), DensityUtils.dp2px(activity, 78f)
                    ).into(ivCover)
                tvDuration.visibility = View.GONE
            }

            2 -> {
                Glide.with(activity).load((item.cover)).placeholder(R.drawable.album_photo_default)
                    .override(
                        DensityUtils.dp2px(
                            activity, 74f
                        ), DensityUtils.dp2px(activity, 78f)
                    ).into(ivCover)
                tvDuration.visibility = View.VISIBLE
                // Formatting in UTC makes the value count as elapsed milliseconds with no local
                // offset, so 125000 gives "02:05". mm holds minutes within the hour, so 3725000
                // also gives "02:05".
                tvDuration.text =
                    SimpleDateFormat("mm:ss").apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(
                        item.duration
                    )
            }
        }
        // selectedPosition starts at 0, so the first row shows the marker until another position
        // is set.
        if (selectedPosition == holder.adapterPosition) {
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelect.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // The position is read at click time, not at bind time, and can be RecyclerView's
            // no-position value while the row is being removed.
            onItemClickListener?.onItemClick(holder.adapterPosition)
        }
    }

    private var selectMode: Boolean = false
    fun setSelectMode(selectMode: Boolean) {
        // Skipping an unchanged value avoids a full rebind of every row.
        if (this.selectMode == selectMode) return
        this.selectMode = selectMode
        notifyDataSetChanged()
    }

    private var selectedPosition: Int = 0
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    private var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
