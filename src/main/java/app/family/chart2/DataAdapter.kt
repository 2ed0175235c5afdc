/*
 * Supplies rows for the fragment's list. Each row is inflated from its item binding and wrapped in
 * an ItemViewHolder, whose bind takes nothing from the stored list.
 */
package app.family.chart2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AppDurationItemBinding
import app.video.AppData

class DataAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    private val items = mutableListOf<AppData>()

    /**
     * Replaces the stored list entirely and asks the list to redraw every row.
     */
    fun setData(dataList: List<AppData>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AppDurationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind()
    }

    // Fixed item count, independent of the stored data
    override fun getItemCount(): Int = 10
}
