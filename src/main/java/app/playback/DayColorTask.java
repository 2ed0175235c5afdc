/*
 * Runs on the UI thread for one strip cell whose day has recordings, turning its gray label black
 * and attaching a click listener so a tap loads that day.
 */
package app.playback;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sf.ipcamera.R;

public class DayColorTask implements Runnable{


    public final MonthQueryCallback monthQueryCallback;

    public final int index;

    public DayColorTask(MonthQueryCallback monthQueryCallback, int index) {
        this.monthQueryCallback = monthQueryCallback;
        this.index = index;
    }

    @Override
    public void run() {
        // The child index equals the weekDays index because refreshWeekStrip adds one view per
        // list entry in list order.
        View view = monthQueryCallback.connectCallback.fragment.  weekStripLayout.getChildAt(index);
        TextView tvDay = view.findViewById(R.id.tvWeek);
        tvDay.setTextColor(Color.parseColor("#000000"));
        view.setOnClickListener(new WeekDayClickListener(this));
    }
}
