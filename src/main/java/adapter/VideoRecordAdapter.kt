package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VideoRecordItemBinding
import app.video.VideoRecord
import com.bumptech.glide.Glide
import com.selsarix.link.R

/**
 * The TV's watch history in a two-column grid: records grouped by the day they were last watched,
 * each day under a full-width date header.
 */
class VideoRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val records = mutableListOf<VideoRecord>()
    /** Rows: a String is a day header, a VideoRecord a record. */
    private val rows = mutableListOf<Any>()

    fun setData(list: List<VideoRecord>) {
        records.clear()
        records.addAll(list)
        rebuild()
    }

    fun addData(list: List<VideoRecord>) {
        records.addAll(list)
        rebuild()
    }

    fun isFullSpan(position: Int): Boolean = rows.getOrNull(position) is String

    private fun rebuild() {
        rows.clear()
        var day: String? = null
        for (record in records) {
            val recordDay = record.formatLastViewDate()
            if (recordDay != day) {
                day = recordDay
                rows.add(recordDay)
            }
            rows.add(record)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (isFullSpan(position)) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val header = TextView(parent.context)
            header.setPadding(24, 24, 24, 8)
            HeaderHolder(header)
        } else {
            RecordHolder(VideoRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        if (holder is HeaderHolder) {
            holder.text.text = row as String
        } else if (holder is RecordHolder) {
            val record = row as VideoRecord
            holder.binding.tvVideoTitle.text = record.title
            holder.binding.tvVideoPoint.text = if (record.totalLength > 0) {
                "观看至${record.point * 100 / record.totalLength}%"
            } else {
                "第${record.index}集"
            }
            Glide.with(holder.binding.ivVideoCover)
                .load(runCatching { record.getIcon() }.getOrNull())
                .placeholder(R.drawable.icon_album_item_default)
                .into(holder.binding.ivVideoCover)
        }
    }

    class HeaderHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    class RecordHolder(val binding: VideoRecordItemBinding) : RecyclerView.ViewHolder(binding.root)
}
