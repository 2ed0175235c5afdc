/*
 * Month calendar widget for cloud storage days: a year-month label, a weekday header grid, a date
 * grid and four arrows that step the year or month. Each accepted step updates year and month,
 * builds a fresh CloudDayAdapter for them, installs it on the date grid, rewrites the label and
 * calls the static DateChangeListener. Forward steps stop at the current month, where the month-up
 * arrow is disabled. setCurrentDate and setCloudDayBeans push data into whichever adapter is
 * installed. A rebuilt adapter receives currentDate but not the stored day list, so that list has
 * to be set again after a step.
 */
package com.sf.ipcamera.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sf.ipcamera.R;
import com.sf.ipcamera.adapter.InnerGridView;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;

import app.calendar.CloudDayAdapter;
import app.permission.CalendarUtils;
import camera.list.WeekAdapter;
import model.bean.DeviceInfo;

import java.util.List;

public class CloudStorageSignDate extends LinearLayout implements View.OnClickListener {

    /**
     * Month is kept in 1..12 by the wrap logic in onClick; both start from CalendarUtils at
     * construction.
     */
    public int year;
    public int month;
    public TextView yearText;
    public ImageView yearUpButton;
    public ImageView yearDownButton;
    public ImageView monthUpButton;
    public ImageView monthDownButton;
    public InnerGridView weekGrid;
    public InnerGridView dateGrid;
    /**
     * Still null when initView builds the first adapter, since only setCurrentDate assigns it.
     */
    public DeviceInfo currentDate;

    public CloudDayAdapter cloudDateAdapter;
    public List<CloudDayBean> cloudDayBeans;
    /**
     * Static, so one listener serves every instance; it must be registered before a view is
     * constructed to get the initial callback from initView.
     */
    public static DateChangeListener changeListener;

    public CloudStorageSignDate(Context context) {
        super(context);
        initView();
    }

    public CloudStorageSignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CloudStorageSignDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public static void setDateChangeListener(DateChangeListener changeListener) {
        CloudStorageSignDate.changeListener = changeListener;
    }

    public interface DateChangeListener {
        void onDateChanged(int year, int month);
    }

    public final void initView() {
        View view = inflate(getContext(), R.layout.layout_signdate, this);
        yearText = view.findViewById(R.id.tvYear);
        weekGrid = view.findViewById(R.id.gvWeek);
        dateGrid = view.findViewById(R.id.gvDate);

        yearDownButton = view.findViewById(R.id.year_down);
        yearUpButton = view.findViewById(R.id.year_up);
        monthDownButton = view.findViewById(R.id.month_down);
        monthUpButton = view.findViewById(R.id.month_up);
        yearDownButton.setOnClickListener(this);
        yearUpButton.setOnClickListener(this);
        monthDownButton.setOnClickListener(this);
        monthUpButton.setOnClickListener(this);

        //初始化日期
        year = CalendarUtils.getCurrentYear();
        month = CalendarUtils.getCurrentMonth();
        if (changeListener != null) {
            changeListener.onDateChanged(year, month);
        }
        // Label is the year, 年, the month without zero padding, then 月.
        yearText.setText(year + "年" + month + "月");

        //初始化星期部分
        WeekAdapter weekAdapter = new WeekAdapter(getContext());
        weekGrid.setAdapter(weekAdapter);

        //初始化日期部分
        cloudDateAdapter = new CloudDayAdapter(currentDate, getContext(), year, month);
        dateGrid.setAdapter(cloudDateAdapter);

        updateMonthButton();

    }

    /**
     * Only the month-up arrow is dimmed to half alpha and disabled, and only while the current
     * month is shown; the year-up arrow relies on the check in onClick instead.
     */
    public final void updateMonthButton() {
        if (year == CalendarUtils.getCurrentYear() && month == CalendarUtils.getCurrentMonth()) {
            monthUpButton.setEnabled(false);
            monthUpButton.setAlpha(0.5f);
        } else {
            monthUpButton.setEnabled(true);
            monthUpButton.setAlpha(1f);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.year_down) {
            // From 2000 one more press gives 1999, after which presses are ignored.
            if (year < 2000) return;
            year--;
            cloudDateAdapter = new CloudDayAdapter(currentDate, getContext(), year, month);
            yearText.setText(year + "年" + month + "月");
            dateGrid.setAdapter(cloudDateAdapter);
            if (changeListener != null) {
                changeListener.onDateChanged(year, month);
            }
        } else if (id == R.id.year_up) {
            if (year >= CalendarUtils.getCurrentYear()) {
                return;
            }
            year++;
            // Moving into the current year clamps a later month, e.g. month 9 with current month 6
            // becomes month 6.
            if (year == CalendarUtils.getCurrentYear() && month > CalendarUtils.getCurrentMonth()) {
                month = CalendarUtils.getCurrentMonth();
            }
            cloudDateAdapter = new CloudDayAdapter(currentDate, getContext(), year, month);
            yearText.setText(year + "年" + month + "月");
            dateGrid.setAdapter(cloudDateAdapter);
            if (changeListener != null) {
                changeListener.onDateChanged(year, month);
            }
            updateMonthButton();
        } else if (id == R.id.month_down) {
            month--;
            // Wraps January back to December of the previous year.
            if (month < 1) {
                month = 12;
                year--;
            }
            cloudDateAdapter = new CloudDayAdapter(currentDate, getContext(), year, month);
            yearText.setText(year + "年" + month + "月");
            dateGrid.setAdapter(cloudDateAdapter);
            if (changeListener != null) {
                changeListener.onDateChanged(year, month);
            }
            updateMonthButton();
        } else if (id == R.id.month_up) {
            month++;
            if (month > 12) {
                month = 1;
                year++;
            }
            // Stepping past December of the current year restores that December and returns before
            // the grid, label or listener change.
            if (year > CalendarUtils.getCurrentYear()) {
                month = 12;
                year = CalendarUtils.getCurrentYear();
                return;
            }
            // Disables the arrow once this step lands on the current month.
            updateMonthButton();
            cloudDateAdapter = new CloudDayAdapter(currentDate, getContext(), year, month);
            yearText.setText(year + "年" + month + "月");
            dateGrid.setAdapter(cloudDateAdapter);
            if (changeListener != null) {
                changeListener.onDateChanged(year, month);
            }
        }
    }

    /**
     * Stores the list and passes it only to the adapter currently on the grid.
     */
    public void setCloudDayBeans(List<CloudDayBean> dayBeans) {
        this.cloudDayBeans = dayBeans;
        cloudDateAdapter.updateUploadedDays(this.cloudDayBeans);
    }

    /**
     * The stored value is also handed to every adapter built by later steps.
     */
    public void setCurrentDate(DeviceInfo currentDate) {
        this.currentDate = currentDate;
        cloudDateAdapter.setStorageInfo(currentDate);
    }
}
