/*
 * Runs a one-shot watchdog timer. When the timer fires, it logs out of the RTM session if the
 * manager reports init status 3, then resets the start counter. Each start cancels the pending
 * check first, so at most one check waits at a time.
 */
package app.videocall.rtm;

import java.util.Timer;
import java.util.TimerTask;

import logging.Logger;

public class RtmChecker {
    public static final String TAG = "RtmChecker";
    public volatile static Boolean running = false;
    public static Timer timer;
    public static int count = 0;
    public static boolean flag = false;
    public static TimerTask timerTask = null;

    public static void start() {
        Logger.log(TAG, "start count: " + count);
        stop();
        // count holds the number of starts since a check last fired. Starts 1 to 4 wait 300000 ms
        // (5 minutes); from the fifth start in a row, as count goes from 4 to 5, the check runs at
        // once.
        count ++;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // 3：初始化失败
                if (3 == RtmManager.getInstance().getInitStatus()) {
                    Logger.log(TAG, "RTM Init timeout, logout, reset.");
                    RtmManager.getInstance().logout();
                }
                // Once a check runs, the next start is back to the 5-minute delay.
                setCount(0);
            }
        };
        timer = new Timer();
        if (count < 5) {// 前5次：5分钟后检查
            timer.schedule(timerTask, 300000L);
        }else {// 之后：立即检查
            timer.schedule(timerTask, 0L);
        }
        running = true;
    }

     /*
    *停止超时检查
     */
    public static void stop() {
        Logger.log(TAG, "stop: ");
        // Acts only after a start. cancel ends the timer thread, and purge drops cancelled tasks
        // from its queue.
        if (running) {
            running = false;
            if (timer != null) {
                try {
                    timer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                timer.purge();
            }
            if (timerTask != null) {
                timerTask.cancel();
            }
        }
    }

    public static int setCount(int c) {
        count = c;
        return count;
    }

    public static boolean isFlag() {
        return flag;
    }

    public static void setFlag(boolean flag) {
        RtmChecker.flag = flag;
    }
}
