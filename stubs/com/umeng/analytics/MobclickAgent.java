// Stand-in for the Umeng analytics SDK's MobclickAgent (not served by any registry): keeps the
// events and page views the app reports in a local in-memory log instead of uploading them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** One reported event: its id and attributes. */
    public static final class Event {
        public final String id;
        public final Map<String, String> attributes;

        Event(String id, Map<String, String> attributes) {
            this.id = id;
            this.attributes = attributes;
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    /** Events reported so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(new Event(eventId, Collections.emptyMap()));
    }

    public static void onEvent(Context context, String eventId, String label) {
        Map<String, String> map = new HashMap<>();
        map.put("label", label);
        EVENTS.add(new Event(eventId, map));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        EVENTS.add(new Event(eventId, map == null ? Collections.emptyMap() : new HashMap<>(map)));
    }

    public static void onPageStart(String page) {
        EVENTS.add(new Event("$page_start", Collections.singletonMap("page", page)));
    }

    public static void onPageEnd(String page) {
        EVENTS.add(new Event("$page_end", Collections.singletonMap("page", page)));
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
