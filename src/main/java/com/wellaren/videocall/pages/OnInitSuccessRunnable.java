/*
 * Runs on the UI thread after a successful init check and opens the performance warning for the
 * tapped list position.
 */
package com.wellaren.videocall.pages;

public class OnInitSuccessRunnable implements Runnable {
    public final InitActionCallback callback;

    public OnInitSuccessRunnable(InitActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.activity.showPerformanceWarning(callback.position);
    }
}
