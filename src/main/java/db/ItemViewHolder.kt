/*
 * Fills one row with an app's name and icon, and shows the lock mask while the row's switch is on.
 */
package db

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AppLockItemBinding
import app.video.AppData
import com.bumptech.glide.Glide

class ItemViewHolder(val binding: AppLockItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AppData) {
        binding.appName.text = item.name
        Glide.with(binding.appIcon).load(item.icon).into(binding.appIcon)
        // Only a listener is attached here and the switch state is not set, so the mask changes
        // only when the switch is toggled later.
        binding.appSwitch.setOnCheckedChangeListener { _, isChecked ->
            updateCheckVisibility(isChecked)
        }
    }

    fun updateCheckVisibility(isChecked: Boolean) {
        val visibility = if (isChecked) View.VISIBLE else View.GONE
        binding.lockMask.visibility = visibility
    }
}
