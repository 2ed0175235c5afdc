// Stand-in for the Sensors Analytics SDK's SensorsDataAPI (the served artifact is an empty shell):
// events get the super properties and the login id and are kept in a local queue instead of
// being sent to the analytics server.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {
    private static SensorsDataAPI instance;
    private final SAConfigOptions options;
    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> queue = new ArrayList<>();
    private String loginId;

    private SensorsDataAPI(SAConfigOptions options) {
        this.options = options;
    }

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        instance = new SensorsDataAPI(options);
    }

    /** The started instance; before start, one that drops everything (as the SDK's empty instance). */
    public static synchronized SensorsDataAPI sharedInstance() {
        return instance != null ? instance : new SensorsDataAPI(null);
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
    }

    public synchronized void login(String id) {
        loginId = id;
    }

    public synchronized void track(String event, JSONObject properties) {
        if (options == null) return;
        try {
            JSONObject record = new JSONObject();
            record.put("event", event);
            record.put("distinct_id", loginId);
            JSONObject all = new JSONObject();
            copy(superProperties, all);
            copy(properties, all);
            record.put("properties", all);
            queue.add(record);
        } catch (JSONException ignored) {
            // keys are strings; put cannot fail here
        }
    }

    /** Events queued for the server, oldest first. */
    public synchronized List<JSONObject> getQueuedEvents() {
        return new ArrayList<>(queue);
    }

    private static void copy(JSONObject from, JSONObject to) {
        if (from == null) return;
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
                // key is non-null
            }
        }
    }
}
