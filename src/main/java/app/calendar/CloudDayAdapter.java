/*
 * Builds the cells of one month for a calendar grid and marks the days that have cloud recordings.
 * The constructor fills dayNumbers with zero padding cells and then each day of the month. It may
 * also preselect a cell from CameraCloudStorageActivity's static selectedDay. updateUploadedDays
 * keeps the days whose upload date falls in this adapter's month and redraws on the UI thread.
 * getView makes only those days clickable; a click moves the marker and reports year, month and
 * day to the static listener.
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
import com.sf.ipcamera.R;
import com.sf.ipcamera.activity.CameraCloudStorageActivity;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import model.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 月视图Item的适配器--添加打点
 */
public class CloudDayAdapter extends BaseAdapter {
    public Context context;
    public List<Integer> dayNumbers;

    /**
     * Static, so one listener serves every instance and setDayClickListener replaces it for all of
     * them.
     */
    public static DayClickListener dayClickListener;

    public int year;

    public int month;

    public DeviceInfo storageInfo;

    public List<CloudDayBean> cloudDays;

    public ArrayList<Integer> uploadedDays = new ArrayList<>(); // 有日期打点的日期集合

    // 选中日期
    public int selectedDay = -1;

    public CloudDayAdapter(DeviceInfo storageInfo, Context context, int year, int month) {
        this.context = context;
        this.year = year;
        this.month = month;
        this.selectedDay = -1;
        // Without a matching getHeight() year and getWidth() month, selectedDay stays -1 and no
        // cell shows the marker.
        if ( CameraCloudStorageActivity.selectedDay != null){
            System.out.println("currentDate ==== "+CameraCloudStorageActivity.selectedDay.getHeight() + "--"+CameraCloudStorageActivity.selectedDay.getWidth());
            if(year == CameraCloudStorageActivity.selectedDay.getHeight() && month ==
                    CameraCloudStorageActivity.selectedDay.getWidth()
                    ){
                // Turns the day in getId() into a grid position: padding count plus day minus one.
                // For example, with getFirstDayOfWeek returning 4 there are 3 padding cells, so
                // day 10 lands at 3 + 10 - 1 = 12; a non-numeric getId() throws.
                selectedDay = CalendarUtils.getFirstDayOfWeek(year, month)-1
                        + Integer.parseInt(CameraCloudStorageActivity.selectedDay.getId() ) - 1;
            }
        }

        // List index equals grid position; 0 marks a padding cell, and any other value is the day
        // of the month.
        dayNumbers = new ArrayList<>();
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
     * Replaces the marked days rather than merging them. Each uploadDay is split on '-' into year,
     * month and day parts. Null ones are skipped, while fewer than three parts or a non-numeric
     * part throws, as does a null list.
     */
    public void updateUploadedDays(List<CloudDayBean> cloudDayBeans) {
        cloudDays = cloudDayBeans;
        uploadedDays.clear();

        for (int i = 0; i < cloudDayBeans.size(); i++) {
            String uploadDay = cloudDayBeans.get(i).getUploadDay();
            if(uploadDay != null){
                Log.e("ghyjn","this.year = "+ year +"-- this.month = "+ month + "  "+ uploadDay);
                // Entries from other months are dropped, so one list spanning several months can
                // feed each month's adapter.
                if(this.year == Integer.parseInt(uploadDay.split("-")[0]) && this.month == Integer.parseInt(uploadDay.split("-")[1])){
                    uploadedDays.add(Integer.parseInt(uploadDay.split("-")[2]));
                }
            }
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            // notifyDataSetChanged is posted to the UI thread so this method can be called from
            // another thread; context must be an Activity or the cast above throws.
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
        // The view fields are looked up again on every call, recycled view or not, so the tag only
        // carries the holder object.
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
        for (int i = 0; i < uploadedDays.size(); i++) {
            if (uploadedDays.get(i) == dayNumbers.get(position)) {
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
                    // Stores the grid position, not the day number, to match the marker check
                    // below; the redraw clears the previous marker.
                    selectedDay = position;
                    notifyDataSetChanged();
                    if(dayClickListener!=null){
                        dayClickListener.onDayClick(year,month,dayNumbers.get(position));
                    }
                }
            });
        } else {
            // A recycled view may still hold an earlier day's listener, so it is cleared.
            // setClickable(false) must come after, because setOnClickListener, even with null,
            // makes the view clickable.
            viewHolder.weekText.setTextColor(Color.parseColor("#CCCCCC"));
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }

        // The marker follows selectedDay alone, so a preselected day without recordings still
        // shows it.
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

    public static void setDayClickListener(DayClickListener listener){
        dayClickListener = listener;
    }

    public void setStorageInfo(DeviceInfo storageInfo) {
        this.storageInfo = storageInfo;
    }
}
