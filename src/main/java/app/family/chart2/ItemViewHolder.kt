/*
 * Holds the root view of one inflated row; bind leaves the row unchanged.
 */
package app.family.chart2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AppDurationItemBinding

class ItemViewHolder(
    itemBinding: AppDurationItemBinding,
) : RecyclerView.ViewHolder(itemBinding.root) {
    fun bind() {

    }
}
