/*
 * Shows camera devices in a RecyclerView, with a trailing "add device" row while the list is
 * short. setData replaces the backing list and redraws everything. getItemCount and
 * getItemViewType decide whether that last row exists, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills device rows with either upgrade progress or online
 * state. Clicks on device rows go to handleDeviceClick, which blocks upgrading devices and
 * otherwise calls the caller's callback and logs an event; clicks on the add row go to
 * handleAddDeviceClick.
 */
package ipc.devicelist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.sf.ipcamera.R
import model.bean.DeviceWrapperBean
import app.permission.StatsTracker
import app.permission.ToastUtil2

class DeviceListAdapter(
    val context: Context,
    private val onDeviceItemClick: ((DeviceWrapperBean, Int) -> Unit)? = null,
    private val onAddDeviceItemClick: (() -> Unit)? = null
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * View types; TYPE_ADD_DEVICE is returned only for the position just past the last device.
     */
    companion object {
        const val TYPE_DEVICE = 0
        const val TYPE_ADD_DEVICE = 1
    }

    /**
     * Backing list, changed only by setData; getData hands out this same list rather than a copy.
     */
    private val items = mutableListOf<DeviceWrapperBean>()
    fun getData(): List<DeviceWrapperBean> {
        return items
    }

    /**
     * Caches the views of one device row; stateLayout and upgradeLayout are shown one at a time.
     */
    class DeviceViewHolder(itemView: View) : ViewHolder(itemView) {
        val stateLayout: LinearLayout = itemView.findViewById(R.id.stateLayout)
        val imgState: ImageView = itemView.findViewById(R.id.imgState)
        val txtState: TextView = itemView.findViewById(R.id.txtState)
        val txtName: TextView = itemView.findViewById(R.id.txtName)

        val upgradeLayout: LinearLayout = itemView.findViewById(R.id.upgradeLayout)
        val pbUpgradeProgress: ProgressBar = itemView.findViewById(R.id.pbUpgradeProgress)
        val txtUpgradeTip: TextView = itemView.findViewById(R.id.txtUpgradeTip)
    }

    class AddDeviceViewHolder(itemView: View) : ViewHolder(itemView)


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Any other holder is the add row, which has no item behind it, so only its click is
         * wired.
         */
        if (holder is DeviceViewHolder) {
            val item = items[position]
            holder.txtName.text = item.deviceBean.name

            // Both layouts are set on every bind because holders are recycled; otherwise a row
            // that once showed an upgrade could keep its progress bar.
            if (item.isUpgrading) {
                holder.stateLayout.visibility = View.GONE
                holder.upgradeLayout.visibility = View.VISIBLE
                holder.pbUpgradeProgress.progress = item.progress
                // The label switches at 99, so progress 98 shows the first text and 99 or more
                // shows the second.
                holder.txtUpgradeTip.text = if (item.progress < 99) "升级中" else "安装中"
            } else {
                holder.stateLayout.visibility = View.VISIBLE
                holder.upgradeLayout.visibility = View.GONE
                if (item.deviceBean.isOnline) {
                    holder.txtState.text = "在线"
                    holder.imgState.setBackgroundColor(Color.parseColor("#58BE6C"))
                } else {
                    holder.txtState.text = "离线"
                    holder.imgState.setBackgroundColor(Color.parseColor("#999999"))
                }
            }

            // Rebinding replaces any listener left from the holder's previous row.
            holder.itemView.setOnClickListener {
                handleDeviceClick(item, this, position, it)
            }
        } else {
            holder.itemView.setOnClickListener {
                handleAddDeviceClick(this, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == TYPE_ADD_DEVICE) {
            val view = LayoutInflater.from(context).inflate(R.layout.ipc_item_add_device, parent, false)
            AddDeviceViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.ipc_item_device, parent, false)
            DeviceViewHolder(view)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<DeviceWrapperBean>?) {
        items.clear()
        // A null or empty list just clears the items, leaving only the add row.
        if (!list.isNullOrEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    // Devices that are upgrading only show a toast; others are passed on and reported.
    private fun handleDeviceClick(item: DeviceWrapperBean, adapter: DeviceListAdapter, position: Int, view: View) {
        if (item.isUpgrading) {
            ToastUtil2.show(adapter.context, "摄像头正在升级中，请稍后尝试。")
        } else {
            adapter.onDeviceItemClick?.invoke(item, position)
            StatsTracker.track("mobile_hpg_ipc_click", mapOf(
                    "ipc_name" to item.deviceBean.name,
                    "ipc_state" to (if (item.deviceBean.isOnline) "1" else "0")
            ))
        }
    }

    private fun handleAddDeviceClick(adapter: DeviceListAdapter, view: View) {
        adapter.onAddDeviceItemClick?.invoke()
    }

    // The trailing "add device" entry is only shown while there are at most 3 devices.
    override fun getItemCount(): Int {
        return if (items.size <= 3) items.size + 1 else items.size
    }

    /**
     * With 2 items, positions 0 and 1 are devices and 2 is the add row; with 4 items no position
     * equals 4, so every row is a device.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) TYPE_ADD_DEVICE else TYPE_DEVICE
    }
}
