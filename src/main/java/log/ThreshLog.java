package log;

import android.util.Log;

/**
 * Log of the mini-program engine, under one tag unless a caller gives its own.
 */
public final class ThreshLog {
    public static final String TAG = "Thresh";

    private ThreshLog() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWarning(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
