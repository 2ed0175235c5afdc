package app.delegates;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/** Holds the running Application for code that has no Context at hand. */
public final class ApplicationHolder {
    /** The running Application; set by init() and refreshed by getApplication(). */
    public static Application application = currentApplication();

    private ApplicationHolder() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        Application current = currentApplication();
        if (current != null) application = current;
        return application;
    }

    public static Context getContext() {
        return getApplication();
    }

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
