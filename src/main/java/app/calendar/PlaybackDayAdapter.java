/*
 * Builds the cells of one month for a playback calendar grid and marks days reported as having
 * recordings. The constructor pads dayNumbers with zeros before day 1. It may also preselect the
 * cell for CameraPlaybackActivity's static current year, month and day. updateMarkedDays parses a
 * JSON string into MonthDays, stores its day numbers and redraws on the UI thread. getView makes
 * only marked days clickable; a click moves the marker and calls the static listener.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.permission.CalendarUtils;
import com.alibaba.fastjson.JSON;
import com.sf.ipcamera.R;
import com.sf.ipcamera.activity.CameraPlaybackActivity;
import com.tuya.smart.camera.ipccamerasdk.bean.MonthDays;

import java.util.ArrayList;
import java.util.List;

/**
 * 月视图Item的适配器--添加打点
 */
public class PlaybackDayAdapter extends BaseAdapter {
    public Context context;
    public List<Integer> dayNumbers;

    /**
     * Static and shared by every instance; the last setDayClickListener call wins for all of them.
     */
    public static DayClickListener dayClickListener;

    public int year;

    public int month;

    public ArrayList<Integer> markedDays = new ArrayList<>(); // 有日期打点的日期集合

    // 选中日期
    public int selectedDay = -1;

    public PlaybackDayAdapter(Context context, int year, int month) {
        this.context = context;
        this.year = year;
        this.month = month;
        dayNumbers = new ArrayList<>();
        // Preselects only when this adapter shows the activity's current year and month. The
        // position is padding count + currentDay - 1; for example, 2 padding cells and day 5 give
        // position 6.
        if(year == CameraPlaybackActivity.currentYear && month ==CameraPlaybackActivity.currentMonth){
           selectedDay = CalendarUtils.getFirstDayOfWeek(year, month)-1
                   + CameraPlaybackActivity.currentDay - 1;
        }


        int monthDay = CalendarUtils.getDaysInMonth(year, month); // 当前月份天数

        // 把每月1号之前的空格填充为"0"，为了保证每月1号位置正确
        for (int i = 0; i < CalendarUtils.getFirstDayOfWeek(year, month)-1; i++) {
            dayNumbers.add(0);
        }

        // 添加日期
        for (int i = 0; i < monthDay; i++) {
            dayNumbers.add(i + 1);
        }
    }

    /**
     * Clears the marks, then reads each getDataDays() string as a day of this adapter's month,
     * with no year or month check. Unparsable JSON, a null day list or a non-numeric entry throws
     * after the old marks are already cleared, leaving none.
     */
    public void updateMarkedDays(final String days) {
        markedDays.clear();
        MonthDays monthDaysBean = JSON.parseObject(days, MonthDays.class);

        for (int i = 0; i < monthDaysBean.getDataDays().size(); i++) {
            Log.i("totem", monthDaysBean.getDataDays().get(i));
            markedDays.add(Integer.parseInt(monthDaysBean.getDataDays().get(i)));
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            // The redraw is posted to the UI thread; context must be an Activity or the cast above
            // throws.
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getCount() {
        return dayNumbers.size();
    }

    @Override
    public Object getItem(int position) {
        return dayNumbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder only rides along as the tag; its views are looked up again on every call.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.weekText = (TextView) convertView.findViewById(R.id.tvWeek);
        viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rlItem);
        viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.ivStatus);
        // 设置日期
        viewHolder.weekText.setText(dayNumbers.get(position) + "");
        // 如果日期数字是0，则日期格隐藏
        if (dayNumbers.get(position) == 0) {
            viewHolder.itemLayout.setVisibility(View.GONE);
        } else {
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
        }

        // 是否有打点
        boolean showDotStatus = false;
        for (int i = 0; i < markedDays.size(); i++) {
            if (markedDays.get(i) == dayNumbers.get(position)) {
                showDotStatus = true;
            }
        }

        if (showDotStatus) {
            // 显示日期文字
            viewHolder.weekText.setTextColor(Color.parseColor("#000000"));
            // 有打点时增加监听
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedDay is a grid position; notifyDataSetChanged redraws so only the
                    // clicked cell keeps the marker.
                    selectedDay = position;
                    notifyDataSetChanged();
                    if(dayClickListener!=null){
                        dayClickListener.onDayClick(year,month,dayNumbers.get(position));
                    }
                }
            });
        } else {
            // Recycled views may keep an old listener. setClickable(false) comes last because
            // setOnClickListener re-enables clicking even when given null.
            viewHolder.weekText.setTextColor(Color.parseColor("#CCCCCC"));
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }

        // The marker depends only on selectedDay, so a preselected day without marks still shows
        // it.
        if(selectedDay == position){
            viewHolder.statusImage.setVisibility(View.VISIBLE);
        }else {
            viewHolder.statusImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView weekText;
        public RelativeLayout itemLayout;
        public ImageView statusImage;
    }

    public interface DayClickListener{

        void onDayClick(int year,int month,int day);

    }

    /**
     * Static: replaces the listener for all instances, present and future.
     */
    public static void setDayClickListener(DayClickListener listener){
        dayClickListener = listener;
    }
}
