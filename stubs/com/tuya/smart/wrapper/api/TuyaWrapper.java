// Stand-in for the Tuya wrapper (vendor SDK start-up/session hooks, served by no registry): called members only.
package com.tuya.smart.wrapper.api;

import android.app.Application;
import android.content.Context;

public final class TuyaWrapper {
    private static Application application;
    private static boolean loggedIn;

    private TuyaWrapper() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void onLogin() {
        loggedIn = true;
    }

    public static void onLogout(Context context) {
        loggedIn = false;
    }
}
