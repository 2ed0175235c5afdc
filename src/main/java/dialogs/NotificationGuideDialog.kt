/*
 * Shows a guide dialog that asks the user to turn on notifications for the app, only while they
 * are off and at most once every 24 hours. showIfNeeded checks the system setting and a stored
 * timestamp, then builds the dialog through Builder. The open button launches the app's
 * notification settings, and the time is saved whenever the dialog is dismissed. show does nothing
 * for a finishing or destroyed activity.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.delegates.SpUtils
import com.selsarix.link.R
import androidx.core.app.NotificationManagerCompat

/**
 * Open System Notification Guide Dialog
 *
 */
class NotificationGuideDialog(private val context: Context): Dialog(context) {
    companion object {
        private const val TAG = "NotificationGuideDialog"
        private const val KEY_LAST_SHOW_TIME = "last_show_notification_guide_time"
        private fun isNotificationEnabled(application: Context): Boolean {
            return NotificationManagerCompat.from(application).areNotificationsEnabled()
        }

        /**
         * The stored time defaults to 0, so the first call shows the dialog. After that it shows
         * again only once at least 86,400,000 ms have passed: if it was last shown at 1,000 ms, a
         * call at 86,401,000 ms shows it again.
         */
        fun showIfNeeded(activity: Context) {
            val applicationContext = activity.applicationContext
            if (!isNotificationEnabled(applicationContext)) {
                val lastTime =
                    SpUtils.getLong(applicationContext, KEY_LAST_SHOW_TIME, 0L)
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastTime >= 24 * 60 * 60 * 1000L) {
                    // Both callbacks save the same currentTime, captured before the dialog opened.
                    // Dismissing always runs onNavigateClick, so tapping open writes that same
                    // value twice.
                    Builder(
                        activity,
                        onPositiveClick = {
                            openNotificationSettings(activity)
                            SpUtils.putLong(
                                applicationContext,
                                KEY_LAST_SHOW_TIME,
                                currentTime
                            )
                        },
                        onNavigateClick = {
                            SpUtils.putLong(
                                applicationContext,
                                KEY_LAST_SHOW_TIME,
                                currentTime
                            )
                        }
                    ).create().show()
                } else {
                    Log.d(TAG, "showNotificationDialog: Current Time $currentTime minus last time $lastTime less than 24 hours")
                }
            } else {
                Log.d(TAG, "showNotificationDialog: Notification is opened")
            }
        }

        private fun openNotificationSettings(context: Context) {
            val applicationContext = context.applicationContext
            // Builds the per-app notification settings intent with both the provider extras and
            // the app_package/app_uid pair. If building it throws, the general settings screen is
            // used instead.
            val intent = try {
                Intent().apply {
                    val packageName = applicationContext.packageName
                    val applicationInfo = applicationContext.applicationInfo
                    val uid = applicationInfo.uid

                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.APP_PACKAGE", packageName) // 传入应用包名
                    putExtra("android.provider.extra.CHANNEL_ID", uid) // 传入应用uid

                    putExtra("app_package", packageName)
                    putExtra("app_uid", uid)
                }
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
                Intent("android.settings.SETTINGS")
            }
            context.startActivity(intent)
        }
    }

    override fun show() {
        // If the activity is finishing or destroyed, showing is skipped and an error is logged.
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                Log.e(TAG, "Context attached activity is destroyed")
                return
            }
        }

        window?.run {
            val attributes = attributes

            // The transparent background is applied on every show, just before the dialog appears.
            setBackgroundDrawableResource(R.drawable.transpant_bg)
        }
        super.show()
    }

    class Builder(private val context: Context,
                  private val onPositiveClick: (() -> Unit)? = null,
                  private val onNavigateClick: (() -> Unit)? = null) {
        fun create(): NotificationGuideDialog {
            val dialog = NotificationGuideDialog(context)
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.dialog_notification_guide, null)
            dialog.setContentView(dialogView)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            // Returning true for the back key consumes it, so back does not cancel the dialog. A
            // touch outside still closes it.
            dialog.setOnKeyListener { _, keyCode, _ ->

                keyCode == KeyEvent.KEYCODE_BACK
            }
            // Runs on every dismissal, whether from the open button, a tap outside or any other
            // dismiss call, so showIfNeeded's timestamp is saved however the dialog closes.
            dialog.setOnDismissListener {
                onNavigateClick?.invoke()
                dialog.dismiss()
            }
            // Open runs onPositiveClick first and then dismisses, which in turn fires the dismiss
            // listener above.
            dialogView.findViewById<View>(R.id.tvOpen).setOnClickListener {
                onPositiveClick?.invoke()
                dialog.dismiss()
            }
            return dialog
        }
    }
}
