/*
 * Lists motion-detection camera messages; each row shows time, content, type text and a snapshot.
 * The caller supplies both the message list and the list of selected positions, and both are read
 * on every bind. A row whose position is in selectedPositions also shows a month/day header. Long
 * presses and snapshot taps go to the MessageActionListener, while the check button opens the
 * monitor screen for the message's source device. refreshData swaps in a new message list and
 * redraws every row.
 */
package camera.list;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sf.ipcamera.R;
import com.sf.ipcamera.module.monitor.IpcMonitorActivity;
import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MotionMessageAdapter extends RecyclerView.Adapter<MotionMessageAdapter.MessageViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<CameraMessageBean> messages;
    /**
     * Holds positions, not messages, that get a date header. Each bound position is compared
     * against them by value.
     */
    public ArrayList<Integer> selectedPositions;
    public MessageActionListener actionListener;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param messages 消息列表
     * @param selectedPositions 已选中的位置
     */
    public MotionMessageAdapter(Context context, List<CameraMessageBean> messages, ArrayList<Integer> selectedPositions) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        // Both lists are kept by reference, so any later change the caller makes to either shows
        // up on the next bind.
        this.selectedPositions = selectedPositions;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder
        return new MessageViewHolder(inflater.inflate(R.layout.camera_newui_more_motion_recycle_item, parent, false));
    }

    /**
     * 依据类型格式化时间
     *
     * @param timeStamp 时间戳（秒）
     * @param type 时间类型
     * @return 格式化后的时间字符串
     */
    public static String formatTime(long timeStamp, int type) {
        // Timestamps are in seconds and are multiplied by 1000 for Date. Type 0 gives HH:mm:ss,
        // type 1 gives MM-dd, and any other type falls back to the full date and time, all in the
        // default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (type == 0) {
            dateFormat = new SimpleDateFormat("HH:mm:ss");
        } else if (type == 1) {
            dateFormat = new SimpleDateFormat("MM-dd");
        }
        return dateFormat.format(new Date(timeStamp * 1000L));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        final CameraMessageBean message = messages.get(position);
        boolean isSelected = false;

        // 判断当前位置是否已选中
        for (int i = 0; i < selectedPositions.size(); i++) {
            // This is a linear scan over every selected position. Duplicates are harmless because
            // the flag is only ever set to true.
            if (position == selectedPositions.get(i)) {
                isSelected = true;
            }
        }

        // 设置日期布局可见性
        if (isSelected) {
            MessageViewHolder.getDateLayout(holder).setVisibility(View.VISIBLE);
            String monthDay = formatTime(message.getTime(), 1);
            // The MM-dd text is split on the dash and the month gets 月. Only months 01 to 09 start
            // with 0, and each holds a single zero, so replace strips just that one: 03月 becomes
            // 3月, while 10月 to 12月 are left alone. The day, for example 15, keeps any leading
            // zero.
            String month = monthDay.split("-")[0] + "月";
            if (month.startsWith("0")) {
                month = month.replace("0", "");
            }
            MessageViewHolder.getMonthText(holder).setText(month);
            MessageViewHolder.getDayText(holder).setText(formatTime(message.getTime(), 1).split("-")[1]);
        } else {
            // Unselected rows hide the header explicitly, so a recycled row does not keep one.
            MessageViewHolder.getDateLayout(holder).setVisibility(View.GONE);
        }

        // 设置描述信息
        String description = message.getMsgTypeContent();
        // The time line joins the HH:mm:ss time, a bar and the message content. The type text goes
        // into the description view instead.
        String timeText = MotionMessageAdapter.formatTime(message.getTime(), 0) + " | " + message.getMsgContent();
        MessageViewHolder.getTimeText(holder).setText(timeText);
        MessageViewHolder.getDescriptionText(holder).setText(description);

        // 长按事件监听
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null) {
                    actionListener.onMessageLongClick(message);
                }
                // Returning false leaves the long press unconsumed after the listener has run.
                return false;
            }
        });

        // 查看按钮点击事件，打开设备监控页
        MessageViewHolder.getCheckButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The monitor screen opens only when the camera SDK recognises the source id as an
                // IPC device; otherwise the tap does nothing. The name passed along comes from the
                // home SDK's device bean for that id.
                if (TuyaIPCSdk.getCameraInstance() != null && TuyaIPCSdk.getCameraInstance().isIPCDevice(message.getMsgSrcId())) {
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(message.getMsgSrcId());
                    IpcMonitorActivity.launch(MotionMessageAdapter.getContext(MotionMessageAdapter.this), message.getMsgSrcId(), deviceBean.getName());
                }
            }
        });

        // 快照图片点击事件
        MessageViewHolder.getSnapshotImage(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // The listener gets the message with its type text and its HH:mm:ss time, the
                    // same values shown in the row.
                    actionListener.onMessageAction(message, message.getMsgTypeContent(), MotionMessageAdapter.formatTime(message.getTime(), 0));
                }
            }
        });

        // 绑定图片
        MessageViewHolder.bindAttachPics(holder, message);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * 消息交互监听器
     */
    public interface MessageActionListener {
        /**
         * 消息长按触发
         * @param message 消息实体
         */
        void onMessageLongClick(CameraMessageBean message);

        /**
         * 消息动作触发
         * @param message 消息实体
         * @param content 消息类型内容
         * @param time 消息时间
         */
        void onMessageAction(CameraMessageBean message, String content, String time);
    }

    /**
     * 设置消息动作监听器
     *
     * @param actionListener 监听器实例
     */
    public void setActionListener(MessageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 刷新数据
     *
     * @param messages 新的消息列表
     */
    public void refreshData(List<CameraMessageBean> messages) {
        if (messages != null) {
            // The new list replaces the reference and is not copied. Null is ignored and the old
            // list stays shown.
            this.messages = messages;
            notifyDataSetChanged();
        }
    }

    /**
     * 获取消息动作监听器
     *
     * @param adapter Adapter实例
     * @return 监听器
     */
    public static MessageActionListener getListener(MotionMessageAdapter adapter) {
        return adapter.actionListener;
    }

    /**
     * 获取上下文
     *
     * @param adapter Adapter实例
     * @return 上下文
     */
    public static Context getContext(MotionMessageAdapter adapter) {
        return adapter.context;
    }

    /**
     * 消息列表项ViewHolder
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText; // 时间文本框
        public TextView descriptionText; // 描述文本框
        public DecryptImageView snapshotImage; // 快照图片视图
        public Button downloadButton; // 下载按钮
        public LinearLayout dateLayout; // 日期布局
        public TextView monthText; // 月份文本框
        public TextView dayText; // 日期文本框
        public TextView checkButton; // 查看按钮

        /**
         * 构造函数
         * @param itemView 项视图
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            // 初始化视图
            timeText = (TextView) itemView.findViewById(R.id.tv_time_range_start_time);
            descriptionText = (TextView) itemView.findViewById(R.id.tv_alarm_detection_description);
            snapshotImage = (DecryptImageView) itemView.findViewById(R.id.iv_time_range_snapshot);
            downloadButton = (Button) itemView.findViewById(R.id.btn_download_img);
            dateLayout = (LinearLayout) itemView.findViewById(R.id.date_layout);
            monthText = (TextView) itemView.findViewById(R.id.month);
            dayText = (TextView) itemView.findViewById(R.id.day);
            checkButton = (TextView) itemView.findViewById(R.id.check_btn);
        }

        /**
         * 加载快照
         * @param message 消息实体
         */
        public final void loadSnapshot(CameraMessageBean message) {
            String url = message.getAttachPics();
            // The image view is shown and the download button hidden before the URL is checked, so
            // this happens even for a null URL.
            snapshotImage.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
            if (url != null) {
                // An @ marks an encrypted image. Text after the last @ is the key and text before
                // it is the image address, so path@a@key loads path@a using the bytes of key, in
                // the platform default charset.
                if (url.contains("@")) {
                    // 地址与密钥以最后一个"@"分隔，加载加密图片
                    int index = url.lastIndexOf("@");
                    try {
                        String secretKey = url.substring(index + 1);
                        String actualUrl = url.substring(0, index);
                        snapshotImage.setImageURI(actualUrl, secretKey.getBytes());
                    } catch (Exception e) {
                        // A failure while splitting or loading is printed and not rethrown, so
                        // binding carries on.
                        e.printStackTrace();
                    }
                } else {
                    // 加载普通图片
                    Uri imageUri = null;
                    try {
                        imageUri = Uri.parse(url);
                    } catch (Exception e) {
                        // If parsing throws, the load below is given a null URI.
                        e.printStackTrace();
                    }
                    // Glide.with(View) ties the request to this image view and loads the result
                    // into it.
                    Glide.with(snapshotImage).load(imageUri).into(snapshotImage);
                }
            }
        }

        public static LinearLayout getDateLayout(MessageViewHolder holder){
            return holder.dateLayout;
        }

        public static TextView getMonthText(MessageViewHolder holder){
            return holder.monthText;
        }

        public static TextView getDayText(MessageViewHolder holder){
            return holder.dayText;
        }

        public static TextView getTimeText(MessageViewHolder holder){
            return holder.timeText;
        }

        public static TextView getDescriptionText(MessageViewHolder holder){
            return holder.descriptionText;
        }

        public static TextView getCheckButton(MessageViewHolder holder){
            return holder.checkButton;
        }

        public static DecryptImageView getSnapshotImage(MessageViewHolder holder){
            return holder.snapshotImage;
        }

        public static void bindAttachPics(MessageViewHolder holder,CameraMessageBean message){
            holder.loadSnapshot(message);
        }
    }


}
