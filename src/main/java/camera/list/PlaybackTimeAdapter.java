/*
 * Lists recorded playback pieces. Each row shows a piece's start time as HH:mm:ss and its length
 * as hours, minutes and seconds. The piece list is held by reference from the constructor, and a
 * tap passes the whole piece to the optional PlaybackTimeListener.
 */
package camera.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sf.ipcamera.R;

import model.bean.TimePieceBean2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlaybackTimeAdapter extends RecyclerView.Adapter<PlaybackTimeAdapter.TimeViewHolder> {

    public LayoutInflater inflater;
    public List<TimePieceBean2> items;
    public PlaybackTimeListener listener;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param items 时间片段列表
     */
    public PlaybackTimeAdapter(Context context, List<TimePieceBean2> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder
        return new TimeViewHolder(inflater.inflate(R.layout.activity_camera_playback_time_tem, parent, false));
    }

    /**
     * 格式化时长
     *
     * @param duration 时长（秒）
     * @return 格式化后的字符串
     */
    public static String formatDuration(int duration) {
        // Splits seconds into hours, minutes and seconds, padding each value below 10 with a zero.
        // For 3725: hours are 1, the 125 left gives 2 minutes, and 5 seconds remain, so the result
        // is 01:02:05. Hours of 100 or more print all their digits.
        int hours = duration / 3600;
        StringBuilder builder = new StringBuilder();
        builder.append(hours < 10 ? new StringBuilder().append("0").toString() : "").append(hours).append(":");
        duration %= 3600;
        int minutes = duration / 60;
        builder.append(minutes < 10 ? new StringBuilder().append("0").toString() : "").append(minutes).append(":");
        duration %= 60;
        builder.append(duration < 10 ? new StringBuilder().append("0").toString() : "").append(duration);
        return builder.toString();
    }

    /**
     * 格式化时间
     *
     * @param milliSeconds 毫秒时间戳
     * @return 格式化后的字符串
     */
    public static String formatTime(long milliSeconds) {
        // Takes milliseconds and formats them in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(new Date(milliSeconds));
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, int position) {
        final TimePieceBean2 item = items.get(position);
        // 设置时间文本
        holder.startText.setText(formatTime(item.getStartTime() * 1000L));
        // Start and end are in seconds, so the difference is the length in seconds. For example,
        // 100 to 190 gives 90, shown as 00:01:30.
        int duration = item.getEndTime() - item.getStartTime();
        // 设置时长文本
        holder.durationText.setText("Duration:" + formatDuration(duration));

        // 设置点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The item is captured at bind time, so the callback gets the piece that row
                    // displays.
                    listener.onTimeClick(item);
                }
            }
        });
    }

    /**
     * 获取监听器
     *
     * @param adapter Adapter实例
     * @return 监听器
     */
    public static PlaybackTimeListener getListener(PlaybackTimeAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 时间列表监听器接口
     */
    public interface PlaybackTimeListener {
        /**
         * 时间点击事件
         *
         * @param item 时间项
         */
        void onTimeClick(TimePieceBean2 item);
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器实例
     */
    public void setListener(PlaybackTimeListener listener) {
        this.listener = listener;
    }

    /**
     * ViewHolder类
     */
    public class TimeViewHolder extends RecyclerView.ViewHolder {
        public TextView startText; // 开始时间文本
        public TextView durationText; // 时长文本

        /**
         * 构造函数
         *
         * @param itemView 项视图
         */
        public TimeViewHolder(View itemView) {
            super(itemView);
            this.startText = (TextView) itemView.findViewById(R.id.time_start);
            this.durationText = (TextView) itemView.findViewById(R.id.time_duration);
        }
    }
}
