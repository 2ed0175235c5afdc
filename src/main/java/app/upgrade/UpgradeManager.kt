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

import app.callback2.g_2
import app.callback2.i_2

import ho.c_2

import jo.a_2

import app.task.b_2

import to.d_2

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.Locale

object UpgradeManager {
    private const val TAG = "DownloadManager"
    private const val UPGRADE_FILE_NAME = "upgrade.apk"

    init {
        i_2.k(
            i_2.a_2(ApplicationHolder.getApplication())
                .i(b_2())
                .a()
        )
    }


    val apkFile: File = getDownloadDir()


    private fun getDownloadDir(): File {
        var dir: File? = null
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

    private var downloadTask: g_2? = null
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
        downloadTask = g_2.a_2(downloadUrl, apkFile)
            .e(UPGRADE_FILE_NAME)
            .i(16)
            .j(false)
            .b()
    }

    private fun startTask() {
        var totalLength = 0L
        var readableTotalLength: String? = null
        downloadTask?.let {
            d_2.p(it, {
                Log.d(TAG, "onTaskStart")
            }, { _, code, _ ->
                Log.d(TAG, "startTask: Connect End $code")
            }, null, { _, info, _, _ ->
                totalLength = info.l()
                readableTotalLength = c_2.q(totalLength, true)
                updateProgress(info.m(), totalLength)

            }, null, { _, realOffset, taskSpeed ->
                val realSpeed = c_2.q(realOffset, true) + "/" + readableTotalLength
                val download_speed = taskSpeed.p()
                updateProgress(realOffset, totalLength)

            }, null, { task, cause, realCause, taskSpeed ->
                val download_speed = cause.toString() + " " + taskSpeed.a()
                Log.d(TAG, "download speed = $download_speed")
                task.X(null)
                if (cause === a_2.COMPLETED) {
                    try {
                        val realMd5 = computeFileMd5(task.q()!!.absolutePath)
                        Log.d(TAG, "realMd5: $realMd5")
                        if (!realMd5!!.equals(updateData?.file_md5, true)) {
                            Log.e(TAG, "file is wrong because of md5 is wrong $realMd5")
                        } else {
                            Log.d(TAG, "file download complete: ")
                            dialog?.installApk(task.q()!!)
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
            }
            )
        }
    }

    private fun updateProgress(realTime: Long, totalTime: Long) {
        val progress = (realTime.toFloat() / totalTime * 100).toInt()
        dialog?.updateProgress(progress)
    }

    private fun cancelTask() {
        downloadTask?.j()
    }

    private fun checkLocalApk(): Boolean {
        val file = File(apkFile.path + File.separator + UPGRADE_FILE_NAME)
        try {
            val md5 = computeFileMd5(file.absolutePath)
            if (md5!!.equals(updateData?.file_md5, true)) {
                Log.d(TAG, "file download complete: ")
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
            val hex: String = Integer.toHexString(b.toInt() and 0xFF or 0x100).substring(1)
            builder.append(hex)
        }
        return builder.toString().uppercase(Locale.getDefault())
    }

    private fun showInstallDialog(upgradeFile: File) {
        dialog?.installApk(upgradeFile)
    }

    private fun showDialog(activity: Activity, updateWay: Int) {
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
        if (dialog !is UpdateNotifier) {
            dialog = UpdateNotifier(ApplicationHolder.getApplication())
        }
        dialog?.show()
    }
}
