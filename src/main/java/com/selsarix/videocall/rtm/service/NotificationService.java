/*
 * Service that, as it is created, goes to the foreground with the notification NotificationHelper2
 * builds and then at once asks to stop itself; on destroy it removes that notification and leaves
 * the foreground.
 */
package com.selsarix.videocall.rtm.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import notification.NotificationHelper2;

import logging.Logger;

public class NotificationService extends Service {
    public final static String TAG = "NotificationService";

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log(TAG, "onCreate: ");
        startForeground(NotificationHelper2.notificationId, NotificationHelper2.buildNotification(NotificationService.this));
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so callers get null.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, "onDestroy: ");
        NotificationHelper2.removeNotification(this);
        stopForeground(true);
    }
}
