/*
 * Shows motion-event time ranges; each row has a description, an HH:mm start time and a snapshot.
 * setData copies items into the adapter's own list. setDecryptKey stores one key that every later
 * bind passes to the snapshot loader, so it should be set before data is shown. Enabled rows get a
 * tinted background and a running play animation. Taps go to the optional EventClickListener with
 * the bound position.
 */
package camera.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sf.ipcamera.R;
import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;

import model.bean.TimeRangeItem;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MoveEventAdapter extends RecyclerView.Adapter<MoveEventAdapter.EventViewHolder> {
    // 上下文
    public Context context;
    // 事件列表
    public final List<TimeRangeItem> events = new ArrayList<>();
    // 监听器
    public EventClickListener listener;
    // 解密密钥
    public String decryptKey;

    /**
     * 构造函数
     * @param context 上下文
     */
    public MoveEventAdapter(Context context) {
        this.context = context;
    }

    /**
     * 绑定视图
     * @param holder ViewHolder
     * @param position 数据位置
     */
    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        final TimeRangeItem item = events.get(position);
        // Start times are in seconds and become milliseconds for formatTime. For example, 3600
        // becomes 3600000, shown as the HH:mm of that instant in the default time zone.
        final TimeRangeBean timeRange = item.getTimeRange();
        // 设置标题
        holder.titleText.setText(timeRange.getDescribe());
        // 设置副标题（格式化时间）
        holder.subtitleText.setText("" + formatTime(timeRange.getStartTime() * 1000L));

        // 设置点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, position);
                }
            }
        });

        // 根据状态设置视图样式
        if (item.isEnabled()) {
            // #05000000 is black at alpha 0x05, a faint tint. The play background is cast to
            // AnimationDrawable before start, so that resource must inflate to one.
            holder.itemView.setBackgroundColor(Color.parseColor("#05000000"));
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.playIcon.setBackgroundResource(R.drawable.play);
            ((AnimationDrawable) holder.playIcon.getBackground()).start();
        } else {
            // Disabled rows get an opaque light grey background and lose the play icon. This
            // resets whatever a recycled row showed before.
            holder.itemView.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            holder.playIcon.setVisibility(View.GONE);
        }

        // 绑定快照图片
        EventViewHolder.bindItem(holder, item.getTimeRange(), decryptKey);
    }

    /**
     * 创建ViewHolder
     * @param parent 父布局
     * @param viewType 视图类型
     * @return 新创建的ViewHolder
     */
    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.move_event_list, parent, false);
        return new EventViewHolder(view);
    }

    /**
     * 格式化时间
     * @param timeInMillis 时间戳（毫秒）
     * @return 格式化后的字符串
     */
    public final String formatTime(long timeInMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        // SimpleDateFormat accepts a Number here and reads it as milliseconds since the epoch.
        return formatter.format(Long.valueOf(timeInMillis));
    }

    /**
     * 设置数据
     * @param data 数据列表
     */
    public void setData(List<TimeRangeItem> data) {
        events.clear();
        if (data != null) {
            events.addAll(data);
        }
        // Null input clears the list, and all rows are redrawn either way.
        notifyDataSetChanged();
    }

    /**
     * 获取监听器
     * @param adapter Adapter实例
     * @return 监听器
     */
    public static EventClickListener getListener(MoveEventAdapter adapter){
        return adapter.listener;
    }

    /**
     * 获取数据
     * @return 数据列表
     */
    public List<TimeRangeItem> getData() {
        return events;
    }

    /**
     * 获取数据项数量
     * @return 数据项数量
     */
    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * 设置解密密钥
     * @param key 密钥
     */
    public void setDecryptKey(String key) {
        this.decryptKey = key;
    }

    /**
     * 设置点击监听器
     * @param listener 监听器
     */
    public void setListener(EventClickListener listener) {
        this.listener = listener;
    }

    /**
     * 事件点击监听器接口
     */
    public interface EventClickListener {
        /**
         * 点击事件回调
         * @param view 点击的视图
         * @param position 点击的位置
         */
        void onItemClick(View view, int position);
    }

    /**
     * ViewHolder类
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {
        // 图标图像
        public DecryptImageView iconImage;
        // 标题文本
        public TextView titleText;
        // 副标题文本
        public TextView subtitleText;
        // 播放图标
        public ImageView playIcon;

        /**
         * 构造函数
         * @param itemView 视图项
         */
        public EventViewHolder(View itemView) {
            super(itemView);
            // 初始化各个视图控件
            this.iconImage = (DecryptImageView) itemView.findViewById(R.id.img_icon_move_event_item);
            this.titleText = (TextView) itemView.findViewById(R.id.txt_title_move_event_item);
            this.subtitleText = (TextView) itemView.findViewById(R.id.txt_subtitle_move_event_item);
            this.playIcon = (ImageView) itemView.findViewById(R.id.img_play_move_event_item);
        }

        /**
         * 加载快照
         * @param timeRange 时间范围
         * @param decryptKey 解密密钥
         */
        public final void loadSnapshot(TimeRangeBean timeRange, String decryptKey) {
            // Version 2 snapshots with a non-empty key load using the key's bytes for decryption.
            // Any other version, or an empty or null key, loads the URL as a plain image.
            if (timeRange.getV() == 2 && !TextUtils.isEmpty(decryptKey)) {
                iconImage.setImageURI(timeRange.getSnapshotUrl(), decryptKey.getBytes());
            } else {
                iconImage.setImageURI(timeRange.getSnapshotUrl());
            }
        }

        /**
         * 绑定数据
         * @param holder ViewHolder
         * @param timeRange 时间范围
         * @param decryptKey 解密密钥
         */
        public static void bindItem(EventViewHolder holder, TimeRangeBean timeRange, String decryptKey){
            holder.loadSnapshot(timeRange,decryptKey);
        }
    }

}
