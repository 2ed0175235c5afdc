package app;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsHub;

/** The video-call screens' events, handed to the app's trackers. */
public final class Analytics {
    private Analytics() {
    }

    public static void onEvent(String event) {
        AnalyticsHub.track(event, null);
    }

    public static void onEventWithParam(String event, String name, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(name, value);
        AnalyticsHub.track(event, params);
    }

    public static void submitEvent(String event, Map<String, String> params) {
        AnalyticsHub.track(event, params);
    }
}
