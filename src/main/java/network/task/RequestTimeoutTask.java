/*
 * Ends a request when it times out. It claims the holder's cancelled flag, records a -202 error in
 * the request statistics once, cancels the in-flight call, and reports a -202 finish event to the
 * callback.
 */
package network.task;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

/**
 * UnifiedRequestTask的超时任务
 *
 */
public class RequestTimeoutTask implements Runnable {

    public final UnifiedRequestTask task;

    public RequestTimeoutTask(UnifiedRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // If another path has already set the flag, the timeout does nothing, so the callback gets
        // only one finish.
        if (task.holder.cancelled.compareAndSet(false, true)) {
            RequestStatistic rs = task.holder.request.statistic;
            // A separate isDone guard stops the failure from being recorded and committed twice,
            // even when the flag was claimed here.
            if (rs.isDone.compareAndSet(false, true)) {
                rs.statusCode = -202;
                rs.msg = ErrorConstant.getErrMsg(-202);
                rs.rspEnd = System.currentTimeMillis();
                ALog.e("anet.UnifiedRequestTask", "task time out", task.holder.url, "rs", rs);
                AppMonitor.getInstance().commitStat(new ExceptionStatistic(-202, null, rs, null));
            }
            // The call is cancelled before the callback runs, so no late response follows the
            // timeout event.
            task.holder.cancelCall();
            task.holder.callback.onFinished(new DefaultFinishEvent(-202, null, task.holder.request.getRequest()));
        }
    }
}
