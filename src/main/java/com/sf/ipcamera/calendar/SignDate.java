/*
 * Month calendar widget for playback days with the same layout: a year-month label, weekday header
 * grid, date grid and four arrows. Each accepted arrow press updates year and month, creates a new
 * PlaybackDayAdapter, installs it on the date grid, rewrites the label and calls the static
 * DateChangeListener. The first month shown comes from static fields of SdCardPlaybackFragment,
 * and forward steps stop at the current month. setData reaches only the installed adapter, so it
 * has to be called again after each step for the new month.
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

import app.calendar.PlaybackDayAdapter;
import app.permission.CalendarUtils;
import app.playback.SdCardPlaybackFragment;
import camera.list.WeekAdapter;

public class SignDate extends LinearLayout implements View.OnClickListener {

    /**
     * Month stays in 1..12 through the wrap logic in onClick.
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

    public PlaybackDayAdapter monthDateAdapter;
    /**
     * Shared by all instances; register it before the view is created to receive the call made
     * from initView.
     */
    public static DateChangeListener changeListener;

    public SignDate(Context context) {
        super(context);
        initView();
    }

    public SignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SignDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public static void setDateChangeListener(DateChangeListener changeListener) {
        SignDate.changeListener = changeListener;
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
        year = SdCardPlaybackFragment.selectedYear;
        // Whatever SdCardPlaybackFragment holds at construction decides the first month; today's
        // date is not used here.
        month = SdCardPlaybackFragment.selectedMonth;
        if (changeListener != null) {
            changeListener.onDateChanged(year, month);
        }
        // Label reads year, 年, unpadded month, 月.
        yearText.setText(year+"年"+month+"月");

        //初始化星期部分
        WeekAdapter weekAdapter = new WeekAdapter(getContext());
        weekGrid.setAdapter(weekAdapter);

        //初始化日期部分
        monthDateAdapter = new PlaybackDayAdapter(getContext(), year, month);
        dateGrid.setAdapter(monthDateAdapter);

        updateMonthButton();
    }

    /**
     * Greys to half alpha and disables the month-up arrow only while the current month is shown.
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
            // Ignores presses once year has dropped below 2000.
            if(year < 2000) return;
            year--;
            monthDateAdapter = new PlaybackDayAdapter(getContext(), year, month);
            yearText.setText(year+"年"+month+"月");
            dateGrid.setAdapter(monthDateAdapter);
            if (changeListener != null) {
                changeListener.onDateChanged(year, month);
            }
        } else if (id == R.id.year_up) {
            if(year >= CalendarUtils.getCurrentYear()) {
                return;
            }
            year++;
            // Entering the current year pulls a later month back, e.g. 11 becomes 4 when the
            // current month is 4.
            if (year == CalendarUtils.getCurrentYear() && month > CalendarUtils.getCurrentMonth()) {
                month = CalendarUtils.getCurrentMonth();
            }
            monthDateAdapter = new PlaybackDayAdapter(getContext(), year, month);
            yearText.setText(year+"年"+month+"月");
            dateGrid.setAdapter(monthDateAdapter);
            if (changeListener != null) {
                changeListener.onDateChanged(year, month);
            }
            updateMonthButton();
        } else if (id == R.id.month_down) {
            month--;
            // Month 1 wraps to 12 of the previous year.
            if(month < 1) {
                month = 12;
                year--;
            }
            monthDateAdapter = new PlaybackDayAdapter(getContext(), year, month);
            yearText.setText(year+"年"+month+"月");
            dateGrid.setAdapter(monthDateAdapter);
            if (changeListener != null) {
                changeListener.onDateChanged(year, month);
            }
            updateMonthButton();
        } else if (id == R.id.month_up) {
            month++;
            if(month > 12) {
                month = 1;
                year++;
            }
            // Overshooting December of the current year resets to that December and returns with
            // grid, label and listener untouched.
            if(year > CalendarUtils.getCurrentYear()) {
                month = 12;
                year = CalendarUtils.getCurrentYear();
                return;
            }
            // Disables the arrow when this step reaches the current month.
            updateMonthButton();
            monthDateAdapter = new PlaybackDayAdapter(getContext(), year, month);
            yearText.setText(year+"年"+month+"月");
            dateGrid.setAdapter(monthDateAdapter);
            if (changeListener != null) {
                changeListener.onDateChanged(year, month);
            }
        }
    }

    /**
     * Marks go to the adapter on the grid now; how the string is read is up to PlaybackDayAdapter.
     */
    public void setData(String dateList) {
        monthDateAdapter.updateMarkedDays(dateList);
    }
}
