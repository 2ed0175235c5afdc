package app.permission;

import android.util.Log;

import java.util.Collections;
import java.util.Map;

/**
 * Usage events of the camera screens, written to the log.
 */
public final class StatsTracker {
    private static final String TAG = "StatsTracker";

    private StatsTracker() {
    }

    public static void track(String event) {
        track(event, Collections.<String, String>emptyMap());
    }

    public static void track(String event, Map<String, String> params) {
        Log.d(TAG, event + " " + params);
    }

    public static void onEvent(String event) {
        track(event);
    }

    public static void onEventParams(String event, Map<String, String> params) {
        track(event, params);
    }

    public static void trackEvent(String event) {
        track(event);
    }

    public static void trackEventWithParams(String event, Map<String, String> params) {
        track(event, params);
    }
}
