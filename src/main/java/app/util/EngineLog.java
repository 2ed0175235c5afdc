package app.util;

import android.util.Log;

/**
 * Log of the JS bridge.
 */
public final class EngineLog {
    private static final String TAG = "MiniApp-Engine";

    private EngineLog() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(Throwable e, String format, Object... args) {
        Log.e(TAG, String.format(format, args), e);
    }
}
