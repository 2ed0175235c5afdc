/*
 * Owns the logcat folder. The init block fixes the folder path and the zip path once and creates
 * the folder, createLogFile names a new timestamped file after trimming old ones, and zipLogs
 * packs the folder.
 */
package pb

import android.os.Environment
import android.text.TextUtils
import android.util.Log
import app.delegates.ApplicationHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object LogcatFileManager {
    private const val TAG = "LogcatFileManager"

    var logDir: String? = null
        private set

    private var logZipPath: String? = null

    private const val MAX_FILES = 3

    init {
        logDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            ApplicationHolder.application.getExternalFilesDir(null)?.absolutePath + File.separator + "logcat"
        } else {
            ApplicationHolder.application.filesDir.absolutePath + File.separator + "logcat"
        }
        Log.i(TAG, "存储位置：$logDir")
        // The zip path is the folder path plus a suffix, so the archive sits beside the folder
        // rather than inside it.
        logZipPath = "$logDir"+"_sampleapp_android"+".zip"

        val dir = if (logDir != null) File(logDir!!) else null
        if (dir != null && !dir.exists()) dir.mkdirs()
        Log.i(TAG, "文件夹是否存在：" + (dir != null && dir.exists()))
    }


    fun createLogFile(): File {
        val dir = if (logDir != null) File(logDir!!) else null
        if (dir != null && dir.exists()) {
            val listFiles = dir.listFiles()
            if (listFiles != null) {
                // Sorting by path puts the earliest timestamp first, because the yyyy-MM-dd
                // HH:mm:ss names sort as plain text; with 3 or more files present, only that first
                // file is deleted.
                listFiles.sort()
                if (listFiles.size >= MAX_FILES) {
                    Log.d(TAG, "listFiles.size > 3 remove oldest file")
                    listFiles[0].delete()
                }
                for (file in listFiles) {
                    Log.d(TAG, "getFile: ${file.name}")
                }
            }
        }
        // The file is only named here, not created; it is created when a stream is opened on it.
        return File(logDir, "log-" + currentTimestamp() + ".log")
    }

    fun currentTimestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
        Date(
            System.currentTimeMillis()
        )
    )


    fun zipLogs(): File? {
        if (!TextUtils.isEmpty(logDir) && !TextUtils.isEmpty(logZipPath)) {
            try {
                // 压缩的文件
                LogZipper.zipFolder(logDir!!, logZipPath!!)
                return File(logZipPath!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Null is also returned when either path is empty or when zipping throws, after the error
        // is printed.
        return null
    }


}
