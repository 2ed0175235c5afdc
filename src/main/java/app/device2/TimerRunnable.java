/*
 * Wraps a Runnable for java.util.Timer; each createTimerTask call returns a fresh TimerTask, since
 * one TimerTask cannot be scheduled twice, and a null runnable makes the task do nothing.
 */
package app.device2;

import java.util.TimerTask;

/**
 * 将 Runnable 包装为 TimerTask
 */
public class TimerRunnable {
    public Runnable runnable;
    public TimerRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public TimerTask createTimerTask() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        };
        return timerTask;
    }
}
