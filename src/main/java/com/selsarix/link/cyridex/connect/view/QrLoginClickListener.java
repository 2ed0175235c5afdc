/*
 * Confirm-button listener for the QR-login flow: on click it reads qrId from the scan result's
 * data map and asks the activity to log in, passing itself so the callback can reach the activity
 * and the hidden view.
 */
package com.selsarix.link.cyridex.connect.view;

import android.view.View;

import app.qrcode.ScanResult2;

public class QrLoginClickListener implements View.OnClickListener {
    public final AddDeviceActivity activity;
    public final ScanResult2 result;
    public final View view;

    public QrLoginClickListener(AddDeviceActivity activity, ScanResult2 result, View view) {
        this.activity = activity;
        this.result = result;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String qrId = (String) result.getData().get("qrId");
        activity.loginByQrId(qrId, new QrLoginCallback(this));
    }
}
