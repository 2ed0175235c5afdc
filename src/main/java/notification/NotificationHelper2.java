package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The ongoing notification that keeps the video-call (RTM) service in the foreground. */
public final class NotificationHelper2 {
    public static final int notificationId = 0x5254;
    private static final String CHANNEL_ID = "videocall_rtm";

    private NotificationHelper2() {
    }

    public static Notification buildNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "视频通话", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("视频通话")
                .setContentText("视频通话服务运行中")
                .setOngoing(true)
                .build();
    }

    public static void removeNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }
}
