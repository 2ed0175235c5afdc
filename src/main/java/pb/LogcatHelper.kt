/*
 * Runs one background thread that reads the device logcat, keeps lines containing this process's
 * id, and appends them to a new file from LogcatFileManager. A single listener is told whether
 * capture is started or stopped. The thread ends itself at 30 MB and frees the process and its
 * streams on exit.
 */
package pb

import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

object LogcatHelper {
    private var state: Int =  LogConfig2.STOP
    private var pid = android.os.Process.myPid()
    private const val TAG = "LogcatHelper"
    private var logcatThread: LogcatThread? = null

    private var callback:((Int)->Unit)? = null

    /**
     * The new listener is called at once with the current state, so it does not wait for a change.
     */
    fun setCallback(callback: (Int) -> Unit){
        this.callback = callback
        callback.invoke(state)
    }

    fun startLogcat() {
        if (logcatThread == null) {
            logcatThread = LogcatThread()
            logcatThread!!.start()
        }
        state = LogConfig2.START
        callback?.invoke(LogConfig2.START)
    }

    fun stopLogcat() {
        logcatThread?.stopReading()
        // The reference is dropped at once, so a start right after this creates a new thread and
        // file while the old thread may still be waiting on its current read.
        logcatThread = null
        state = LogConfig2.STOP
        callback?.invoke(LogConfig2.STOP)
    }

    class LogcatThread : Thread() {
        private var process: Process? = null
        private var reader: BufferedReader? = null
        private val maxFileSize = 30 * 1024 * 1024
        private var running = true
        private var filter: String? = null
        private var logFile: File? = null
        private var outputStream: FileOutputStream? = null
        private var inputStream: FileInputStream? = null

        init {
            try {
                // Any line that contains this id as a digit string passes the filter.
                filter = android.os.Process.myPid().toString() //调用android.os.Process.myPid()获取到pid，日志只会输出该PID的信息

                logFile = LogcatFileManager.createLogFile()
                outputStream = FileOutputStream(logFile)
                // The input stream on the same file is used only to read its current size.
                inputStream = FileInputStream(logFile)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }

        override fun run() {
            try {
                try {
                    process = Runtime.getRuntime().exec(
                        arrayOf(
                            "logcat", "-v", "time", "*:d"
                        )
                    )
                    reader =
                        BufferedReader(InputStreamReader(process?.inputStream), 1024)
                    var line: String? = null
                    // running is checked both before and after each blocking readLine, so a stop
                    // takes effect once the next line arrives.
                    while (running && (reader!!.readLine().also { line = it }) != null) {
                        if (!running) {
                            break
                        }
                        if (line!!.isEmpty()) {
                            continue
                        }
                        if (outputStream == null) {
                            continue
                        }
                        if (!line!!.contains(filter!!)) {
                            continue
                        }
                        outputStream!!.write((line + "\n").toByteArray(Charsets.UTF_8))
                        // At 30 * 1024 * 1024 = 31457280 bytes, stopLogcat is called from this
                        // thread itself; it clears running, so the loop ends after this line.
                        if (inputStream!!.channel.size() >= maxFileSize) {
                            Log.d(TAG, "文件大小超过限制！停止logcat")
                            stopLogcat()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } finally {
                // Cleanup runs on every exit, whether the loop ended, was stopped or threw.
                release()
            }
        }

        private fun release() {
            if (process != null) {
                process!!.destroy()
                process = null
            }
            if (reader != null) {
                try {
                    reader!!.close()
                    reader = null
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (outputStream != null) {
                try {
                    outputStream!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                outputStream = null
            }
        }

        fun stopReading() {
            running = false
        }
    }
}
