/*
 * Confirm-button listener for the sync flow: on click it passes the scan result's whole data map
 * to syncDevice, with a callback holding this listener so it can finish the activity or reveal the
 * hidden view.
 */
package com.selsarix.link.cyridex.connect.view;

import android.view.View;

import app.qrcode.ScanResult2;

public class SyncClickListener implements View.OnClickListener {
    public final AddDeviceActivity activity;
    public final ScanResult2 result;
    public final View view;

    public SyncClickListener(AddDeviceActivity activity, ScanResult2 result, View view) {
        this.activity = activity;
        this.result = result;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.syncDevice(result.getData(), new SyncCallback(this));
    }
}
