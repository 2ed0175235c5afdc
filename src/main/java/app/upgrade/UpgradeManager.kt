/*
 * Downloads an upgrade APK with OkDownload, checks its MD5 against UpgradeData.file_md5 and hands
 * a matching file to an UpdateProgressView for installing. start stores the data and shows a
 * dialog, then moves to a background thread. That thread reuses a local upgrade.apk whose MD5
 * matches, or otherwise builds and enqueues a download task. Download callbacks turn offsets into
 * a percent for the view, and the end callback either installs the file or dismisses the view.
 * updateData, downloadTask and dialog are shared object state, so a later start replaces the data
 * and view used by a download still running.
 */
package app.upgrade

import android.app.Activity
import android.os.Build
import android.os.Environment
import android.util.Log

import app.delegates.ApplicationHolder
import app.executor.BackgroundExecutor
import app.executor.MainThreadExecutor
import app.update.UpdateDialog
import app.update.UpdateNotifier
import app.update.UpdateProgressView

import com.selsarix.network.data.upgrade.UpgradeData

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload

import com.liulishuo.okdownload.core.Util

import com.liulishuo.okdownload.core.cause.EndCause

import com.liulishuo.okdownload.core.connection.DownloadUrlConnection

import com.liulishuo.okdownload.kotlin.enqueue4WithSpeed

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.Locale

object UpgradeManager {
    private const val TAG = "DownloadManager"
    private const val UPGRADE_FILE_NAME = "upgrade.apk"

    /**
     * Runs on first access of the object, so OkDownload is configured before any task is built.
     */
    init {
        OkDownload.setSingletonInstance(
            OkDownload.Builder(ApplicationHolder.getApplication())
                .connectionFactory(DownloadUrlConnection.Factory())
                .build()
        )
    }


    /**
     * Holds the download directory, not the APK; the file itself is upgrade.apk inside it.
     */
    val apkFile: File = getDownloadDir()


    private fun getDownloadDir(): File {
        var dir: File? = null
        // API 30 and above use the app's external Downloads directory, and older versions use its
        // external cache. Either is null when external storage is unavailable, and the internal
        // cache is used instead.
        dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ApplicationHolder.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        } else {
            ApplicationHolder.getApplication().externalCacheDir
        }
        if (dir != null) {
            return dir
        }
        dir = ApplicationHolder.getApplication().cacheDir
        return dir
    }

    private var downloadTask: DownloadTask? = null
    private var updateData: UpgradeData? = null
    private var dialog: UpdateProgressView? = null

    fun start(activity: Activity, upgradeData: UpgradeData) {
        this.updateData = upgradeData
        startDownload(activity)
    }

    private fun checkAndDownload() {
        if (checkLocalApk()) {
            return
        }
        initTask()
        startTask()
    }

    private fun startDownload(activity: Activity) {
        if (updateData == null) {
            Log.d(TAG, "startDownLoad: upgradeData is null")
            return
        }
        showDialog(activity, updateData!!.update_way)
        BackgroundExecutor.execute {
            checkAndDownload()
        }
    }

    private fun initTask() {
        val downloadUrl = updateData?.download_url
        if (downloadUrl == null) {
            Log.e(TAG, "initTask: download_url is null")
            return
        }
        Log.d(TAG, "initTask: apk path = ${apkFile.path}/$UPGRADE_FILE_NAME")
        // Callbacks come at most every 16 ms, and a file already fully downloaded is fetched again
        // rather than passed. A null download_url leaves any earlier task in place.
        downloadTask = DownloadTask.Builder(downloadUrl, apkFile)
            .setFilename(UPGRADE_FILE_NAME)
            .setMinIntervalMillisCallbackProcess(16)
            .setPassIfAlreadyCompleted(false)
            .build()
    }

    private fun startTask() {
        // Shared by the callbacks below: the info callback sets the total that later progress
        // callbacks divide by.
        var totalLength = 0L
        var readableTotalLength: String? = null
        downloadTask?.let {
            it.enqueue4WithSpeed({
                Log.d(TAG, "onTaskStart")
            }, { _, code, _ ->
                Log.d(TAG, "startTask: Connect End $code")
            }, null, { _, info, _, _ ->
                totalLength = info.totalLength
                readableTotalLength = Util.humanReadableBytes(totalLength, true)
                // Reports progress from the offset already present, such as data resumed from a
                // breakpoint.
                updateProgress(info.totalOffset, totalLength)

            }, null, { _, realOffset, taskSpeed ->
                val realSpeed = Util.humanReadableBytes(realOffset, true) + "/" + readableTotalLength
                val download_speed = taskSpeed.speed()
                updateProgress(realOffset, totalLength)

            }, null, { task, cause, realCause, taskSpeed ->
                val download_speed = cause.toString() + " " + taskSpeed.averageSpeed()
                Log.d(TAG, "download speed = $download_speed")
                task.setTag(null)
                // Only a completed download whose MD5 matches, ignoring case, installs and returns
                // early. A mismatch, a hashing failure, an error or a cancel all reach dismiss
                // below.
                if (cause === EndCause.COMPLETED) {
                    try {
                        val realMd5 = computeFileMd5(task.file!!.absolutePath)
                        Log.d(TAG, "realMd5: $realMd5")
                        if (!realMd5!!.equals(updateData?.file_md5, true)) {
                            Log.e(TAG, "file is wrong because of md5 is wrong $realMd5")
                        } else {
                            Log.d(TAG, "file download complete: ")
                            dialog?.installApk(task.file!!)
                            return@enqueue4WithSpeed
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                realCause?.let {
                    Log.e(
                        TAG,
                        "download error", it
                    )
                }
                // Installing hands the file to the view (the notifier keeps its tap-to-install notification);
                // an error, a wrong checksum or a cancel closes the dialog or notification here
                dialog?.dismiss()
            }
            )
        }
    }

    private fun updateProgress(realTime: Long, totalTime: Long) {
        // For 5242880 of 20971520 bytes the percent is 25.
        val progress = (realTime.toFloat() / totalTime * 100).toInt()
        dialog?.updateProgress(progress)
    }

    private fun cancelTask() {
        downloadTask?.cancel()
    }

    private fun checkLocalApk(): Boolean {
        val file = File(apkFile.path + File.separator + UPGRADE_FILE_NAME)
        try {
            val md5 = computeFileMd5(file.absolutePath)
            // A missing or unreadable file makes computeFileMd5 return null, and the !! throws
            // into the catch, so the method returns false and a download starts.
            if (md5!!.equals(updateData?.file_md5, true)) {
                Log.d(TAG, "file download complete: ")
                // This runs on the background thread, so the install view is posted to the main
                // thread.
                MainThreadExecutor.post {
                    showInstallDialog(file)
                }
                return true
            } else {
                Log.e(TAG, "file is wrong because of md5 is wrong $md5")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun computeFileMd5(filePath: String?): String? {
        var fileInputStream: FileInputStream? = null
        try {
            fileInputStream = FileInputStream(filePath)
            val buffer = ByteArray(1024)
            var len: Int
            val digest = MessageDigest.getInstance("MD5")
            while (fileInputStream.read(buffer).also { len = it } != -1) {
                if (len > 0) {
                    digest.update(buffer, 0, len)
                }
            }
            val digestBytes = digest.digest()
            return toHexString(digestBytes)
        } catch (e: Exception) {
            // Any failure, including a missing file, yields null rather than an exception.
            return null
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close()
                } catch (e: Exception) {
                    Log.e(TAG, "file to md5 failed", e)
                }
            }
        }
    }

    private fun toHexString(md5: ByteArray): String {
        val builder = StringBuffer()
        for (b in md5) {
            // Or-ing in 0x100 makes every byte three hex digits, and substring(1) drops the
            // leading 1 to keep two. For example, 0x0A becomes "10a", then "0a".
            val hex: String = Integer.toHexString(b.toInt() and 0xFF or 0x100).substring(1)
            builder.append(hex)
        }
        // Callers compare ignoring case, so this upper-cased result also matches a lower-case
        // expected MD5.
        return builder.toString().uppercase(Locale.getDefault())
    }

    private fun showInstallDialog(upgradeFile: File) {
        dialog?.installApk(upgradeFile)
    }

    private fun showDialog(activity: Activity, updateWay: Int) {
        // A finishing or destroyed activity gets no dialog and leaves dialog as it was. Cancelling
        // the dialog cancels the download, and the download's end callback then dismisses the
        // dialog.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val updateDialog = UpdateDialog(activity, updateWay) {
                cancelTask()
            }
            dialog = updateDialog
            updateDialog.show()
            return
        }
        Log.e("IpcBaseDialog", "Context attached activity is destroyed")
    }

    private fun showIdleDialog() {
        // Keeps an existing notifier; any other view is replaced by one built on the application
        // context.
        if (dialog !is UpdateNotifier) {
            dialog = UpdateNotifier(ApplicationHolder.getApplication())
        }
        dialog?.show()
    }
}
