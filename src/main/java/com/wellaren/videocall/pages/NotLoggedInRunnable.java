/*
 * Shows a long not-logged-in toast when posted after a failed init check.
 */
package com.wellaren.videocall.pages;

import app.util.ToastUtil2;

public class NotLoggedInRunnable implements Runnable {
    public final InitActionCallback callback;

    public NotLoggedInRunnable(InitActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil2.showLong("未登录");
    }
}
