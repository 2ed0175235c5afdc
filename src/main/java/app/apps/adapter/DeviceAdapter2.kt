/*
 * Shows a RecyclerView list of devices in two row layouts: rows whose connectingState is 2 use the
 * connected layout with a disconnect action, and all others use a plain layout with a connect
 * action. The adapter keeps its own mutable list, filled by setData, addDevice and removeDevice,
 * which match entries by cid and then refresh the whole list. Connected rows read the selected
 * device from LinkProviders.deviceRepo and, when the cids match, show that record instead of the
 * wrapper's copy. The first row is redrawn whenever the selected-device flow emits or
 * updateCurrentDeviceUI is called, but only if its cid equals the selected one.
 */
package app.apps.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.device2.CyridexApi
import app.ui.binding.DeviceConnectedItemBinding
import app.ui.binding.DeviceOtherItemBinding
import com.selsarix.link.R
import com.selsarix.link.home.viewmodel.DeviceListViewModel2
import device2.LinkProviders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * 列表设备
 */
class DeviceAdapter2(
    private val onConnect: ((DeviceListViewModel2.DeviceWrapper) -> Unit)? = null,
    private val onDisconnect: ((DeviceListViewModel2.DeviceWrapper) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * TYPE_CONNECTED and TYPE_OTHER are returned by getItemViewType and matched again in
     * onCreateViewHolder and onBindViewHolder.
     */
    companion object {
        const val TAG = "DeviceAdapter"
        const val TYPE_CONNECTED = 0
        const val TYPE_OTHER = 1
    }

    /**
     * Every position indexes this list, so the order here is the order on screen.
     */
    private var devices: MutableList<DeviceListViewModel2.DeviceWrapper> = mutableListOf()

    init {
        // Collects on the main thread, so notifyItemChanged runs on the UI thread. Only position 0
        // is compared, so a selected device at a later position is not redrawn here.
        GlobalScope.launch(Dispatchers.Main) {
            LinkProviders.deviceRepo.observeSelectedDevice().collect { selectDeviceCallback ->
                if (devices.size > 0 && devices[0].cid == selectDeviceCallback.cid) {
                    notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers see later changes.
     */
    fun getData(): List<DeviceListViewModel2.DeviceWrapper> = devices

    // 添加单个设备方法
    fun addDevice(device: DeviceListViewModel2.DeviceWrapper) {
        // Matching uses cid, not equality. Re-adding the cid at index 0 of [X, Y] removes it and
        // appends the new wrapper, which gives [Y, X'].
        val old = devices.find { it.cid == device.cid }
        Log.d(TAG, "添加设备 remove old = $old")
        if (old != null) {
            devices.remove(old)
        }
        devices.add(device)
        // Refreshes the whole list because an item may have been both removed and appended.
        notifyDataSetChanged()
        Log.d(TAG, "add: size = ${devices.size}")
    }

    inner class DeviceConnectedHolder(val itemBinding: DeviceConnectedItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        
        fun bind(deviceWrapper: DeviceListViewModel2.DeviceWrapper) {
            // Blocks the calling thread until the selected-device flow yields its first value.
            val selectedDevice = runBlocking { LinkProviders.deviceRepo.observeSelectedDevice().first() }
            val isOtherDevice = deviceWrapper.device.cid != selectedDevice.cid
            // 当前选中的设备使用最新的设备数据
            val device = if (isOtherDevice) deviceWrapper.device else selectedDevice

            // Status related logic
            val bgRes =
                if (device.online_status == 1) R.drawable.bg_point_status_online else R.drawable.bg_point_status_offline
            // These stay empty when no branch below matches, which leaves the status and tip
            // blank.
            var statusText = ""
            var tipContent = ""

            // Branches are tried in order, so online_status 2 wins over any tv_status, and
            // tv_status 3 or 2 wins over online_status 1. For example, online_status 1 with
            // tv_status 2 shows the standby text next to the online dot.
            when {
                device.online_status == 2 -> {
                    statusText = "设备离线中"
                    tipContent = "离线说明：您连接的电视设备可能正处于关机、断电、断网的状态。需使用实体遥控器开机或者插上电源、连接网络后才可使用。"
                }

                device.tv_status == 3 -> statusText = "服务已禁用"

                device.tv_status == 2 -> {
                    statusText = "全时AI待机中"
                    tipContent = "待机说明：您连接的电视设备正处于睡眠状态，可用手机遥控器，开机键唤醒电视。"
                }

                device.online_status == 1 -> {
                    // Reports connected only once CyridexApi is ready; until then it shows as
                    // connecting.
                    statusText = if (CyridexApi.instance.isReady()) {
                        "已连接"
                    } else {
                        "连接中..."
                    }
                }
            }
            itemBinding.statusText.text = statusText
            itemBinding.statusPointImage.setBackgroundResource(bgRes)

            itemBinding.nameText.text = device.device_name
            // model + chip
            val model = (if (device.extra["model"].isNullOrEmpty()) "" else device.extra["model"])
            val chip = (if (device.extra["chip"].isNullOrEmpty()) "" else device.extra["chip"])
            itemBinding.modelChipText.text = "$model $chip"

            // The listener is set again on every bind, so a recycled holder passes the wrapper it
            // currently shows.
            itemBinding.connectText.setOnClickListener {
                onDisconnect?.invoke(deviceWrapper)
            }

            itemBinding.tipsText.text = tipContent
            // Both non-empty tips contain this phrase, so it is highlighted whenever a tip is
            // shown.
            if (tipContent.contains("电视设备")) {
                // 设置部分内容文字点击颜色
                itemBinding.tipsText.highlightPhrase("电视设备")
            }
        }
    }

    inner class DeviceOtherHolder(val itemBinding: DeviceOtherItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(deviceWrapper: DeviceListViewModel2.DeviceWrapper) {
            // Unlike connected rows, these rows always use the wrapper's own device copy.
            val device = deviceWrapper.device
            itemBinding.moreText.text = device.device_name
            // model + chip
            val model = (if (device.extra["model"].isNullOrEmpty()) "" else device.extra["model"])
            val chip = (if (device.extra["chip"].isNullOrEmpty()) "" else device.extra["chip"])
            itemBinding.currentText.text = "$model $chip"

            itemBinding.connectText.setOnClickListener {
                onConnect?.invoke(deviceWrapper)
            }

            // In this layout the device name goes into moreText, and nameText is shown only for
            // devices flagged sameAccount.
            itemBinding.nameText.visibility = if (device.sameAccount) View.VISIBLE else View.GONE
        }
    }

    /**
     * Any viewType other than TYPE_CONNECTED inflates the other layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_CONNECTED) {
            DeviceConnectedHolder(
                DeviceConnectedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            DeviceOtherHolder(
                DeviceOtherItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below hold because each holder was created for the view type that
        // getItemViewType gives for this position.
        val item = devices[position]

        // 根据ViewType调用相应的bind方法
        if (holder.itemViewType == TYPE_CONNECTED) {
            (holder as DeviceConnectedHolder).bind(item)
        } else {
            (holder as DeviceOtherHolder).bind(item)
        }
    }

    override fun getItemCount() = devices.size

    override fun getItemViewType(position: Int): Int {
        return if (devices[position].connectingState == 2) {
            TYPE_CONNECTED
        } else {
            TYPE_OTHER
        }
    }

    /**
     * 删除单个设备
     */
    fun removeDevice(device: DeviceListViewModel2.DeviceWrapper) {
        // Unlike addDevice, nothing is refreshed when no cid matches.
        val old = devices.find { it.cid == device.cid }
        Log.d(TAG, "删除设备 remove old = $old")
        if (old != null) {
            devices.remove(old)
            Log.d(TAG, "remove: size = ${devices.size}")
            notifyDataSetChanged()
        }
    }

    /**
     * Runs the same position-0 check as the collector in init, but on demand. It blocks until the
     * flow yields a value.
     */
    fun updateCurrentDeviceUI() {
        val selectDevice = runBlocking { LinkProviders.deviceRepo.observeSelectedDevice().first() }
        if (devices.size > 0 && devices[0].cid == selectDevice.cid) {
            notifyItemChanged(0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<DeviceListViewModel2.DeviceWrapper>) {
        // Clears first and then copies, so dataList must not be the list returned by getData.
        // Passing that list would leave the adapter empty.
        devices.clear()
        devices.addAll(dataList)
        notifyDataSetChanged()
    }

}
