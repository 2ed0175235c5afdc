/*
 * Continues the playback screen after a connection attempt. On success it hides loading, sets the
 * selected year and month to today, rebuilds the seven-day strip ending today and asks the camera
 * which days of this month have recordings, passing the answer to MonthQueryCallback. On failure
 * it swaps loading for the retry view.
 */
package app.playback;

import android.util.Log;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;

import app.permission.CalendarUtils;

public class ConnectCallback implements OperationDelegateCallBack {

    /**
     * Owning fragment; MonthQueryCallback and the tasks it posts reach the fragment only through
     * this field.
     */
    public final SdCardPlaybackFragment fragment;

    public ConnectCallback(SdCardPlaybackFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        fragment.hideLoading();
        Log.i(SdCardPlaybackFragment.LOG_TAG, "connect -> onSuccess");

        int tYear = CalendarUtils.getCurrentYear();
        int tMonth = CalendarUtils.getCurrentMonth();
        int tDay = CalendarUtils.getCurrentDay();

        SdCardPlaybackFragment.selectedYear = tYear;
        SdCardPlaybackFragment.selectedMonth = tMonth;


        //生成一周的天数列表
        fragment.refreshWeekStrip(tYear, tMonth, tDay);

        fragment.cameraP2P.queryRecordDaysByMonth(tYear, tMonth, new MonthQueryCallback(this,tYear,tMonth));

    }


    @Override
    public void onFailure(int sessionId, int requestId, int errCode) {
        Log.i(SdCardPlaybackFragment.LOG_TAG, "connect -> onFailure" + sessionId + "   " + requestId + "   " + errCode);
        fragment.hideLoading();
        fragment.showRetryLayout();

    }
}
