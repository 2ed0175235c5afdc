package com.selsarix.obrr_sdk.projection;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds the notifications the projection service shows while it records, on one system channel.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "projection";
    private static volatile NotificationHelper instance;

    private NotificationHelper(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "投屏",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** A builder on the system channel with the app's icon. */
    public NotificationCompat.Builder createSystem(Context context) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon);
    }
}
