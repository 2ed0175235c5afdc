package app.delegates;

import android.content.Context;

/** App-wide facts. */
public final class AppUtil {
    private AppUtil() {
    }

    /** Local mode: the main process, which holds the TV link itself (other processes go through IPC). */
    public static boolean isLocalMode(Context context) {
        return ProcessUtils.isMainProcess(context);
    }
}
