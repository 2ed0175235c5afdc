/*
 * Receives the MessageManager init-check result for a home-monitor tap and moves it onto the
 * activity's UI thread. On success it shows the performance warning for the stored position; on
 * failure it shows a not-logged-in toast.
 */
package com.wellaren.videocall.pages;

import android.util.Log;

import com.selsarix.videocall.message.ICheckInitAction;

public class InitActionCallback implements ICheckInitAction {
    public final HomeMonitorListActivity.ContactsAdapterListener listener;
    public final int position;

    public InitActionCallback(HomeMonitorListActivity.ContactsAdapterListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onSuccess() {

        Log.i(HomeMonitorListActivity.TAG10, "onHomeMonitorClicked startCheckInitAction onSuccess: ");
        // Skips the warning if the screen is closing; the failure path posts its toast without
        // this check.
        if (listener.activity.isFinishing() || listener.activity.isDestroyed()) {
            Log.d(HomeMonitorListActivity.TAG10, "onSuccess: activity is destroyed");
            return;
        }
        listener.activity.runOnUiThread(new OnInitSuccessRunnable(this));
    }

    @Override
    public void onFailed(String code, String msg, int status) {
        Log.i(HomeMonitorListActivity.TAG10, "onHomeMonitorClicked startCheckInitAction onFailed: " + msg);
        listener.activity.runOnUiThread(new NotLoggedInRunnable(this));
    }
}
