/*
 * Adapts a Runnable to java.util.TimerTask; a null Runnable makes the task do nothing.
 */
package com.selsarix.linksdk;

import java.util.TimerTask;

public class LinkTaskWrapper {

    private Runnable mTask;

    public LinkTaskWrapper(Runnable mTask) {
        this.mTask = mTask;
    }

    /**
     * Builds a new TimerTask on every call, since a TimerTask instance can be scheduled only once.
     */
    public TimerTask task() {

        return new TimerTask() {
            @Override
            public void run() {
                if (null != mTask) {
                    mTask.run();
                }
            }
        };
    }
}
