/*
 * Measures message delay in three steps. startMsg stamps a send ID with the current uptime, and
 * finishMsg turns that stamp into a one-way delay and queues it. A coroutine started by
 * startSubmit drains the queue into a batch. When a record started more than one minute after the
 * batch's first record, the batch is summarized into one analytics event and cleared. reset stops
 * the loop and drops all pending, queued and batched records, after which startSubmit can run
 * again.
 */
package app.sensor

import android.os.SystemClock
import android.util.Log
import app.analytics.AnalyticsHub
import app.analytics.ParamsBuilder
import app.delegates.ApplicationHolder
import app.delegates.NetworkUtil2
import app.device2.CyridexApi
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

object SensorDataDelaySubmit {
    private const val TAG = "SensorDataDelaySubmit"

    private val pendingMsgs = mutableMapOf<String, MsgInfo>()

    private val queue = LinkedBlockingQueue<MsgInfo>()

    private val msgInfoList = mutableListOf<MsgInfo>()

    private var started: AtomicBoolean = AtomicBoolean(false)

    private var submitJob: Job? = null

    fun startMsg(sendID: String) {
        pendingMsgs[sendID] = MsgInfo(startTime = SystemClock.uptimeMillis())
    }

    //手机发送数据开始计时，手机端收到回调后调用finishMsg
    fun finishMsg(sendID: String, isLost: Boolean) {
        // Send IDs that were never started, or were already finished, are ignored.
        pendingMsgs[sendID]?.let {
            pendingMsgs.remove(sendID)
            it.delay = (SystemClock.uptimeMillis() - it.startTime) / 2 //除2计算单程时间
            it.lost = isLost

            queue.add(it)
        }
    }

    fun startSubmit() {
        Log.d(TAG, "startSubmit: ")
        if (started.get()) {
            Log.w(TAG, "submit is already started !")
            return
        }
        started.set(true)
        submitJob = GlobalScope.launch {
            Log.d(TAG, "startSubmit: scope launch ${started.get()}")
            while (started.get()) {
                // take() blocks an IO thread until a record arrives, and runInterruptible lets
                // cancelling the job interrupt that wait.
                val msgInfo = runInterruptible(Dispatchers.IO) {
                    queue.take()
                }
                msgInfoList.add(msgInfo)
                // Example: the batch opens with a record started at 0 ms. A record started at
                // 60001 ms triggers a report that includes it, and the next record opens a new
                // batch.
                if (msgInfoList.size > 1 && msgInfo.startTime - msgInfoList[0].startTime > (1 * 60 * 1000)) {
                    Log.d(TAG, "超过时限，上传数据")
                    submitReport()
                }
            }
        }
    }

    private fun submitReport() {
        val count = msgInfoList.size
        var maxDelay = 0L
        var minDelay = 0L
        var lostCount = 0
        var sumDelay = 0L
        // Max and min include lost messages, while the delay sum skips them. For example, delays
        // 10 and 30 delivered plus 50 lost give count 3, lost 1, average 20, max 50.
        for (info in msgInfoList) {
            if (maxDelay < info.delay) {
                maxDelay = info.delay
            }
            if (minDelay == 0L || minDelay > info.delay) {
                minDelay = info.delay
            }
            if (info.lost) {
                lostCount++
            } else {
                sumDelay += info.delay
            }
        }

        // Average over delivered messages only; none delivered gives 0
        val averageDelay = if (count > lostCount) sumDelay / (count - lostCount) else 0L

        // Any network other than wifi is reported as 4g.
        val networkType = if (NetworkUtil2.isWifi(ApplicationHolder.application)) {
            "wifi"
        } else "4g"

        val sameHost = CyridexApi.getInstance().isSameHost

        val paramsBuilder = ParamsBuilder.create()
            .put("count", count.toString())
            .put("average_delay", averageDelay.toString())
            .put("max_delay", maxDelay.toString())
            .put("min_delay", minDelay.toString())
            .put("lost_count", lostCount.toString())
            .put("network_type", networkType)
            .put("same_host", sameHost.toString())

        Log.d(TAG, "submit: ${paramsBuilder.params}")

        AnalyticsHub.trackSensors("SensorDataDelay", paramsBuilder.params)
        msgInfoList.clear()
    }

    fun reset() {
        // Cancelling the running loop interrupts its pending take().
        started.set(false)
        submitJob?.cancel()
        pendingMsgs.clear()
        msgInfoList.clear()
        queue.clear()
    }
}
