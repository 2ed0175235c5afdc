/*
 * Handles the camera's list of recorded days for one month. It caches the raw JSON under a
 * year-month key, marks each week-strip cell whose day number appears, and posts a DayColorTask
 * per match to the UI thread. It then picks the last marked cell and posts a SelectLastDayTask,
 * which highlights and loads that day; failure shows the fragment's retry view.
 */
package app.playback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.MonthDays;

public class MonthQueryCallback implements OperationDelegateCallBack {

    public final ConnectCallback connectCallback;


    public MonthQueryCallback(ConnectCallback connectCallback, int tYear, int tMonth) {
        this.connectCallback = connectCallback;
        this.year=tYear;
        this.month = tMonth;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        MonthDays monthDays = JSON.parseObject(data, MonthDays.class);
        Log.i(SdCardPlaybackFragment.LOG_TAG, "queryRecordDaysByMonth ---> onSuccess ---> " + data);
        // queryRecordsByDay parses this entry later, so both sides must build the same unpadded
        // "year-month" key from the ints.
        connectCallback.fragment.monthDaysCache.put(year + "-" + month, data);
        // 标记一周内有录像的日期
        for (int date = 0; date < monthDays.getDataDays().size(); date++) {
            for (int w = 0; w < connectCallback.fragment.weekDays.size(); w++) {
                // Matching compares day numbers only, not months; Integer.parseInt throws on a
                // non-numeric day string.
                if (Integer.parseInt(monthDays.getDataDays().get(date)) == connectCallback.fragment.weekDays.get(w).day) {
                    connectCallback.fragment.weekDays.get(w).selected = true;

                    if (connectCallback.fragment.getActivity() != null) {
                        connectCallback.fragment.getActivity().runOnUiThread(new DayColorTask(this, w));
                    }

                }

            }
        }

        // The loop keeps overwriting sI, so it ends at the highest marked index: strip days
        // 26,27,28,29,1,2,3 with recorded days 1 and 3 mark cells 4 and 6, giving 6. With no match
        // it stays -1 and no day is loaded.
        int sI = -1;
        for (int i4 = 0; i4 < connectCallback.fragment.weekDays.size(); i4++) {
            if (connectCallback.fragment.weekDays.get(i4).selected) {
                sI = i4;
            }
        }



        // 选中最后一个有录像的日期
        if (sI != -1) {
            if (connectCallback.fragment.getActivity() != null) {
                connectCallback.fragment.getActivity().runOnUiThread(new SelectLastDayTask(this,sI));

            }
        }

    }

    public final int year;

    public final int month;

    @Override
    public void onFailure(int sessionId, int requestId, int errCode) {
        Log.i(SdCardPlaybackFragment.LOG_TAG, "queryRecordDaysByMonth ---> onFailure ");
        connectCallback.fragment. hideLoading();
        connectCallback.fragment. showRetryLayout();
    }
}
