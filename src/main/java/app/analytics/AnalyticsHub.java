package app.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Event submit center
 */
public class AnalyticsHub {

    public static BaseTracker umengTracker;
    public static BaseTracker sensorsTracker;

    /**
     * Track event to all
     *
     * @param event  Event name
     * @param params Event extra params
     */
    public static void track(String event, Map<String, String> params) {
        // Trackers always receive a non-null map.
        if (params == null) {
            params = new HashMap<>();
        }

        // Before init both trackers are null, and events are dropped without error.
        if (umengTracker != null) {
            umengTracker.track(event, params);
        }
        if (sensorsTracker != null) {
            sensorsTracker.track(event, params);
        }
    }

    /**
     * Track event to sensor
     *
     * @param event  Event name
     * @param params Event extra params
     */
    public static void trackSensors(String event, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        if (sensorsTracker != null) {
            sensorsTracker.track(event, params);
        }
    }

    /**
     * Track event to umeng
     *
     * @param event  Event name
     * @param params Event extra params
     */
    public static void trackUmeng(String event, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        if (umengTracker != null) {
            umengTracker.track(event, params);
        }
    }

    /**
     * Only creates trackers that are still null, so repeated calls keep the first instances and
     * their context.
     */
    public static void init(Context context) {
        if (umengTracker == null) {
            umengTracker = new UmengTracker(context);
        }
        if (sensorsTracker == null) {
            sensorsTracker = new SensorsTracker(context);
        }
    }

    /**
     * Must run after init, since sensorsTracker is used directly.
     */
    public static void loginSensors() {
        sensorsTracker.loginUser();
    }

}
