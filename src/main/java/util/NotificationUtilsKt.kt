/*
 * Holds helpers for services and contexts. One registers a high-importance notification channel
 * and moves the service to the foreground under notification id 1. The other starts an activity in
 * a fresh task and prints any failure instead of throwing it.
 */
package util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent

fun Service.startForegroundNotification(channelId: String, channelName: String) {
    val imp = NotificationManager.IMPORTANCE_HIGH
    val notificationChannel = NotificationChannel(channelId, channelName, imp)
    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(notificationChannel)

    // The builder uses the same channelId that was just registered, so the channel has to be
    // created before this point.
    val notificationBuilder = Notification.Builder(applicationContext, channelId)
        .setSmallIcon(android.R.drawable.ic_dialog_info)

    startForeground(1, notificationBuilder.build())
}

fun Context.startActivitySafely(intent: Intent) {
    try {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
