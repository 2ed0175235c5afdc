// Stand-in for the Umeng push SDK's notification click handler (not served by any registry):
// launchApp starts the app's launcher activity.
package com.umeng.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    public void dismissNotification(Context context, UMessage msg) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(msg.getRaw().optString("msg_id").hashCode());
    }

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openActivity(Context context, UMessage msg) {
        String activity = msg.getRaw().optJSONObject("body") == null ? null
                : msg.getRaw().optJSONObject("body").optString("activity", null);
        if (activity == null) return;
        Intent intent = new Intent().setClassName(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
