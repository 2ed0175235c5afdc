/*
 * Reports APK download progress as a status-bar notification instead of a dialog. One builder is
 * created in init and reused by every method under the same notificationId, so each notify
 * replaces the same notification. Progress posts are throttled. installApk turns the entry into a
 * tap-to-install notification.
 */
package app.update

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.content.FileProvider
import com.selsarix.link.R
import java.io.File
import androidx.core.app.NotificationCompat

class UpdateNotifier(val application: Application):UpdateProgressView {
    private var progressFormat:String
    private val channelId:String
    private var notificationId:Int=0
    private var notificationManager:NotificationManager
    private var notificationBuilder:NotificationCompat.Builder
    private var lastProgress:Int=0

    init {
        channelId= "NotificationHelper";
        // The format must take one integer argument; it is used for both progress text and the
        // initial 0% text.
        progressFormat=application.getString(R.string.upgrade_dwonload_progress);
        notificationManager  = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This must run after progressFormat is assigned, because createNotification formats 0
        // with it.
        notificationBuilder=createNotification()
    }

    override fun updateProgress(progress:Int) {

        // Posts only when progress has advanced by more than one point since the last post. For
        // example, with lastProgress 10, values 11 and 12 are skipped and 13 is posted. A final
        // small step such as 99 to 100 is skipped, but installApk shows full progress anyway.
        if (progress - lastProgress > 1)
        {
            //更新缓冲进度条
            notificationBuilder.setContentIntent(null);
            val msg = String.format(progressFormat, progress);
            notificationBuilder.setContentText(msg);
            notificationBuilder.setProgress(100, progress, false);
            notificationManager.notify(notificationId,notificationBuilder.build())
            // lastProgress moves only when a post happens, so skipped small steps add up until
            // they pass the threshold.
            lastProgress = progress;
        }

    }

    override fun installApk(file: File) {
        val  intent = Intent(Intent.ACTION_VIEW);
        val uri: Uri = FileProvider.getUriForFile(application,application.packageName+".provider",file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        val pendingIntent = PendingIntent.getActivity(
            application,
            0,
            intent,
            0
        )

        // Tapping the notification now opens the installer, and auto-cancel removes the
        // notification after the tap.
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentText(application.getString(R.string.upgrade_dwonload_complete));
        notificationBuilder.setProgress(100, 100, false);
        notificationManager.notify(notificationId,notificationBuilder.build())

    }

    private fun createNotification():NotificationCompat.Builder
    {
        // Low importance keeps the channel silent, which is why a sound is played by hand below.
        val importance = NotificationManager.IMPORTANCE_LOW

        // The builder below uses this same channel id "0". Creating a channel that already exists
        // does not change its importance.
        val notificationChannel = NotificationChannel("0",
            "CYRIDEX_NOTIFICATION", importance)
        notificationChannel.enableLights(false)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(false)
        val channelManager=application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        channelManager.createNotificationChannel(notificationChannel)
        val builder = NotificationCompat.Builder(
            application,
            "0"

        )
        builder.setPriority(1)
        builder.setAutoCancel(true)
        builder.setSmallIcon(R.drawable.logo_round)
        builder.setContentTitle(application.getString(R.string.cyridex_app_name))
        builder.setTicker("下载更新")
        builder.setContentText(String.format(progressFormat, 0))
        // The default notification sound plays once, when the builder is created during
        // construction, not on each update.
        val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val r = RingtoneManager.getRingtone(application, notification)
        r.play()
        return builder
    }

    override fun show() {
        // Resetting the throttle lets a new download post from zero again.
        lastProgress=0
        notificationManager.notify(notificationId,notificationBuilder.build())
    }

    override fun  dismiss() {
        // Removes the notification whatever state it is in, including the finished install entry.
        notificationManager.cancel(notificationId);
    }
}
