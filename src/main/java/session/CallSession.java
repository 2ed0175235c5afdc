package session;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.wellaren.videocall.pages.CallComingActivity;

/** An incoming call while the app is in the background: shown as a full-screen notification. */
public class CallSession {
    public static final int NOTIFICATION_ID = 0x4341;
    private static final String CHANNEL_ID = "videocall_incoming";
    private final Context context;
    private String registerCode;
    private String callerName;

    public CallSession(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void init(String registerCode, String callerName) {
        this.registerCode = registerCode;
        this.callerName = callerName;
    }

    /** Shows the call's notification (true) or takes it away (false). */
    public void notifyBackground(boolean show) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!show) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        Intent intent = new Intent(context, CallComingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "视频来电", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        String name = callerName != null && !callerName.isEmpty() ? callerName : registerCode;
        manager.notify(NOTIFICATION_ID, builder.setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentTitle(name)
                .setContentText("邀请你视频通话")
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(pi, true)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build());
    }
}
