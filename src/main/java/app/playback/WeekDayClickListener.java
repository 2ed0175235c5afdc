/*
 * Tap handler for a strip cell with recordings: moves the highlight marker to that cell and loads
 * its day, passing fromWeek true since the highlight is already set.
 */
package app.playback;

import android.view.View;

public class WeekDayClickListener implements View.OnClickListener{

    public final DayColorTask dayColorTask;

    public WeekDayClickListener(DayColorTask dayColorTask) {

        this.dayColorTask = dayColorTask;
    }

    @Override
    public void onClick(View v) {

        SdCardPlaybackFragment fragment = dayColorTask.monthQueryCallback.connectCallback.fragment;
        fragment.highlightWeekItem(dayColorTask.index);
        fragment.queryRecordsByDay(fragment.weekDays.get(dayColorTask.index).year, fragment.weekDays.get(dayColorTask.index).month, fragment.weekDays.get(dayColorTask.index).day, true);
    }
}
