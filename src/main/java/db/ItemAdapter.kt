/*
 * Shows a list of AppData entries in a RecyclerView, inflating one AppLockItemBinding row per
 * entry and handing each row to ItemViewHolder, which fills in its contents.
 */
package db

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AppLockItemBinding
import app.video.AppData

class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    var items = mutableListOf< AppData>()
    /**
     * Replaces the whole list in place and redraws every row, so passing an empty list clears the
     * display.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<AppData>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AppLockItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
