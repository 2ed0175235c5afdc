/*
 * Shows camera devices in a RecyclerView, one row per DeviceItem. setData copies the given items
 * into the adapter's own list and redraws every row. onBindViewHolder then reads each item's
 * expanded, checked, visible and position values and picks one of two rows: an upgrade row with a
 * progress bar, or an online/offline row. Row taps go to the listener set through setListener,
 * with the bound position; the listener may be null.
 */
package camera.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sf.ipcamera.R;

import androidx.annotation.NonNull;

import model.bean.DeviceItem;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    // 上下文
    public Context context;
    // 设备数据列表
    public final List<DeviceItem> devices = new ArrayList<>();
    // 监听器
    public DeviceClickListener listener;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 绑定视图数据
     *
     * @param holder ViewHolder
     * @param position 数据位置
     */
    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        // Rows are recycled, so each branch below sets both layouts' visibility and the alpha.
        // Leaving one out would let a reused row keep the previous device's look.
        final DeviceItem device = devices.get(position);

        // 设置设备图标
        holder.deviceIcon.setImageResource(R.drawable.icon_camera);
        // 设置设备名称
        holder.nameText.setText(device.getDevice().getName());

        // 根据状态显示升级布局或在线状态布局
        if (device.isExpanded()) {
            // Expanded items show the upgrade layout dimmed to 0.6 alpha. getPosition is passed to
            // the progress bar as its progress value.
            holder.updateLayout.setVisibility(View.VISIBLE);
            holder.onlineStatusLayout.setVisibility(View.GONE);
            holder.itemView.setAlpha(0.6f);
            holder.progressBar.setProgress(device.getPosition());
        } else {
            holder.onlineStatusLayout.setVisibility(View.VISIBLE);
            holder.updateLayout.setVisibility(View.GONE);

            // 设置设备在线状态
            if (device.getDevice().getIsOnline()) {
                // Online rows are drawn at full alpha. Offline rows share the 0.6 dimming used for
                // upgrading ones.
                holder.onlineStatusIcon.setImageResource(R.drawable.icon_online);
                holder.itemView.setAlpha(1.0f);
                holder.onlineStatusText.setText("在线");
            } else {
                holder.onlineStatusIcon.setImageResource(R.drawable.icon_offline);
                holder.itemView.setAlpha(0.6f);
                holder.onlineStatusText.setText("离线");
            }
        }

        // 设置侦测图标可见性
        if (device.isChecked()) {
            // The detect icon follows isChecked alone, whatever the expanded state.
            holder.detectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.detectIcon.setVisibility(View.GONE);
        }

        // 设置状态文本
        if (device.getPosition() == 99 && device.isExpanded() && device.isVisible()) {
            // Position 99 on an expanded, visible item reads as reconnecting. For example,
            // position 99 with visible true shows 重连中, while position 42 shows 升级中. For collapsed
            // items the text is not touched, but its layout is hidden.
            holder.updateText.setText("重连中");
        } else if (device.isExpanded()) {
            holder.updateText.setText("升级中");
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps. With a null listener the tap does nothing.
                if (DeviceListAdapter.getListener(DeviceListAdapter.this) != null) {
                    DeviceListAdapter.getListener(DeviceListAdapter.this).onItemClick(holder.itemView, position);
                }
            }
        });
    }

    /**
     * 创建ViewHolder
     *
     * @param parent 父布局
     * @param viewType 视图类型
     * @return 新创建的ViewHolder
     */
    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_list, parent, false);
        return new DeviceViewHolder(view);
    }

    /**
     * 设置数据
     *
     * @param data 数据列表
     */
    public void setData(List<DeviceItem> data) {
        // Clearing before addAll makes setData a full replacement. Null input leaves the list
        // empty, and all rows are redrawn either way.
        devices.clear();
        if (data != null) {
            devices.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取监听器
     *
     * @param adapter Adapter实例
     * @return 监听器
     */
    public static DeviceClickListener getListener(DeviceListAdapter adapter) {
        return adapter.listener;
    }

    /**
     * 获取数据
     *
     * @return 数据列表
     */
    public List<DeviceItem> getData() {
        // Returns the live list, so changes made through it are not shown until a notify call.
        return devices;
    }

    /**
     * 获取数据项数量
     *
     * @return 数据项数量
     */
    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * 设置点击监听器
     *
     * @param listener 监听器
     */
    public void setListener(DeviceClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设备点击监听器接口
     */
    public interface DeviceClickListener {
        /**
         * 点击事件回调
         *
         * @param view 点击的视图
         * @param position 点击的位置
         */
        void onItemClick(View view, int position);
    }

    /**
     * ViewHolder类
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        // 在线状态图标
        public ImageView onlineStatusIcon;
        // 设备图标
        public ImageView deviceIcon;
        // 设备名称
        public TextView nameText;
        // 在线状态文本
        public TextView onlineStatusText;
        // 侦测图标
        public ImageView detectIcon;
        // 在线状态布局
        public LinearLayout onlineStatusLayout;
        // 更新布局
        public LinearLayout updateLayout;
        // 更新状态文本
        public TextView updateText;
        // 进度条
        public ProgressBar progressBar;

        /**
         * 构造函数
         *
         * @param itemView 视图项
         */
        public DeviceViewHolder(View itemView) {
            super(itemView);
            // 初始化各个视图控件
            this.onlineStatusIcon = itemView.findViewById(R.id.img_online_status_device_list_item);
            this.deviceIcon = itemView.findViewById(R.id.img_icon_device_list_item);
            this.nameText = itemView.findViewById(R.id.txt_name_device_list_item);
            this.onlineStatusText = itemView.findViewById(R.id.txt_online_status_device_list_item);
            this.detectIcon = itemView.findViewById(R.id.img_detect_device_list_item);
            this.onlineStatusLayout = itemView.findViewById(R.id.ll_online_status_device_list_item);
            this.updateLayout = itemView.findViewById(R.id.ll_update_device_list_item);
            this.updateText = itemView.findViewById(R.id.txt_update_device_list_item);
            this.progressBar = itemView.findViewById(R.id.txt_progressbar_device_list_item);
        }
    }
}
