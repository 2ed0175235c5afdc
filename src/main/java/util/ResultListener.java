package util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

/** Per-page confirm/cancel callback: a page registers one, and a dialog it opens delivers the result to it. */
public class ResultListener {
    private static final Map<Activity, ResultCallback> callbacks = new WeakHashMap<>();
    private static boolean destroyHooked;

    public interface ResultCallback {
        void onConfirm(int requestCode);

        void onCancel(int requestCode);
    }

    public static synchronized void register(Activity activity, ResultCallback callback) {
        callbacks.put(activity, callback);
        if (!destroyHooked) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) {
                    synchronized (ResultListener.class) {
                        callbacks.remove(a);
                    }
                }
            });
            destroyHooked = true;
        }
    }

    /** Returns false when the page registered nothing. */
    public static synchronized boolean deliver(Activity activity, int requestCode, boolean confirmed) {
        ResultCallback callback = callbacks.get(activity);
        if (callback == null) return false;
        if (confirmed) callback.onConfirm(requestCode);
        else callback.onCancel(requestCode);
        return true;
    }
}
