/*
 * Shows files in a RecyclerView, one row per file naming it, and passes tapped files to the
 * optional onClick. setData swaps the whole list and redraws all rows, and each holder binds the
 * file at its position.
 */
package pb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LogcatItemLayoutBinding
import java.io.File

class FileListAdapter(val onClick: ((File) -> Unit)? = null) :
    RecyclerView.Adapter<FileListAdapter.ItemViewHolder>() {
    private val files: MutableList<File> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(pathList: List<File>) {
        files.clear()
        files.addAll(pathList)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(val binding: LogcatItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(file: File) {
            binding.name.text = file.name
            // The listener is set again on every bind, so a recycled row reports the file it shows
            // now; with a null onClick a tap does nothing.
            binding.root.setOnClickListener { onClick?.invoke(file) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LogcatItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(files[position])
    }

}
