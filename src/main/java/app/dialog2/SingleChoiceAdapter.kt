/*
 * Shows a list of strings in a RecyclerView and marks any entry equal to checkedStr with a visible
 * check image, hiding the image on the rest. A tap on a row hands that row's string to
 * itemClickListener. The adapter keeps no selection state of its own, so the check mark does not
 * move when a row is tapped.
 */
package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sf.ipcamera.R

class SingleChoiceAdapter(
    val context: Context,
    val data: List<String>,
    val checkedStr: String?,
    val itemClickListener: ((checkedStr: String) -> Unit)?,
) : RecyclerView.Adapter<SingleChoiceAdapter.ItemViewHolder>() {

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.txtItem)
        val checkImage: ImageView = itemView.findViewById(R.id.imgCheck)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.textView.text = data[position]
        // Matching is by string equality, so every entry equal to checkedStr shows the check, and
        // a null checkedStr checks none.
        holder.checkImage.visibility = if (data[position] == checkedStr) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { view ->
            onItemClick(position, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.ipc_item_base_list_dialog, parent, false)
        return ItemViewHolder(itemView)
    }

    private fun onItemClick(position: Int, view: View) {
        itemClickListener?.invoke(data[position])
    }
}
