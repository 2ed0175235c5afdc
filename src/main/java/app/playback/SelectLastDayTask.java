/*
 * Runs on the UI thread to move the highlight marker to one strip cell and load that day's
 * recordings.
 */
package app.playback;

public class SelectLastDayTask implements Runnable {
    public final MonthQueryCallback monthQueryCallback;
    public final int index;

    public SelectLastDayTask(MonthQueryCallback monthQueryCallback, int sI) {
        this.monthQueryCallback = monthQueryCallback;
        this.index = sI;
    }

    @Override
    public void run() {
        SdCardPlaybackFragment fragment = monthQueryCallback.connectCallback.fragment;
        fragment. highlightWeekItem(index);
         if (fragment.weekDays != null && index < fragment.weekDays.size()) {
            // fromWeek is true because the marker was just set, so queryRecordsByDay skips its own
            // strip search.
            fragment.queryRecordsByDay(fragment.weekDays.get(index).year, fragment.weekDays.get(index).month, fragment.weekDays.get(index).day, true);
        }
    }
}
