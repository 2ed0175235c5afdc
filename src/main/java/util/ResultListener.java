package util;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/** Per-page confirm/cancel callback: a page registers one, and a dialog it opens delivers the result to it. */
public class ResultListener {
    private static final Map<Activity, ResultCallback> callbacks = new WeakHashMap<>();

    public interface ResultCallback {
        void onConfirm(int requestCode);

        void onCancel(int requestCode);
    }

    public static synchronized void register(Activity activity, ResultCallback callback) {
        callbacks.put(activity, callback);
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
