/*
 * RecyclerView adapter that shows ContactsDeviceInfo rows, each with a nickname, a TV or mobile
 * icon and a last-login time. The mode controls behavior. In normal mode a row tap is reported
 * through clickCallback.onItemSelected. In deletable mode row taps are ignored, and a delete
 * button appears only on entries flagged as duplicate, reporting through onDeleteClick. Rows come
 * from data, which setData replaces and removeDevice shrinks, and every change, including a mode
 * switch, triggers a full notifyDataSetChanged rebind.
 */
package app.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserDeviceBinding
import com.wellaren.videocall.R
import com.wellaren.videocall.data.ContactsDeviceInfo

class DeviceListAdapter : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {

    /**
     * Assigning the current mode again returns early, so no rebind happens; only a real change
     * refreshes every row.
     */
    var mode: Int = MODE_NORMAL
    set(value) {
        if (field != value) {
            field = value
        } else return
        notifyDataSetChanged()
    }
    /**
     * Edits made directly to this list do not notify the adapter; only setData and removeDevice
     * refresh the view.
     */
    val data = mutableListOf<ContactsDeviceInfo>()

    var clickCallback: DeviceClickListener? = null

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(data[position])
        // The lambda keeps the position from bind time, and every data change here calls
        // notifyDataSetChanged, so rows are rebound with current positions.
        holder.itemView.setOnClickListener {
            onItemClick(position, it)
        }
    }

    private fun onItemClick(position: Int, view: View) {
        if (mode == MODE_NORMAL) {
            clickCallback?.run {
                onItemSelected(data[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return DeviceViewHolder(
            binding = UserDeviceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * Removes the first element equal to the argument; if none matches, the list stays the same
     * but the adapter still rebinds.
     */
    fun removeDevice(contactsDeviceInfo: ContactsDeviceInfo) {
        data.remove(contactsDeviceInfo)
        notifyDataSetChanged()
    }

    fun setData(data: List<ContactsDeviceInfo>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class DeviceViewHolder(private val binding: UserDeviceBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(deviceInfo: ContactsDeviceInfo) {
            binding.name.text = deviceInfo.yxNickName
            // Only the exact value "tv" gets the TV icon, and every other value, null included,
            // gets the mobile icon.
            if (deviceInfo.yxRegisterType == "tv") {
                binding.icon.setImageResource(R.drawable.device_list_tv_icon)
            } else {
                binding.icon.setImageResource(R.drawable.device_list_mobile_icon)
            }
            binding.time.text = "最近登录时间：${deviceInfo.lastUpdateTime}"
            // Visibility is set on every path because holders are recycled and would otherwise
            // keep a previous row's state.
            if (mode == MODE_DELETABLE) {//删除模式且是重复设备
                if (deviceInfo.isDuplicate) {
                    binding.delete.visibility = View.VISIBLE
                } else {
                    binding.delete.visibility = View.GONE
                }
            } else {//正常模式
                binding.delete.visibility = View.GONE
            }
            // The listener is reset on each bind so a recycled holder reports its current item,
            // not the one it showed before.
            binding.delete.setOnClickListener {
                onDeleteClick(deviceInfo, it)
            }
        }

        private fun onDeleteClick(deviceInfo: ContactsDeviceInfo, v: View) {
            clickCallback?.run {
                onDeleteClick(deviceInfo)
            }
        }
    }

    interface DeviceClickListener {

        fun onItemSelected(deviceInfo: ContactsDeviceInfo)

        fun onDeleteClick(deviceInfo: ContactsDeviceInfo)
    }

    companion object {
        const val MODE_NORMAL = 0
        const val MODE_DELETABLE = 1
    }
}
