/*
 * Builds a string parameter map for analytics calls through chained put and putAll calls.
 */
package app.analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder {
    public Map<String, String> params = new HashMap<>();

    public ParamsBuilder() {

    }

    public ParamsBuilder(String key, String value) {
        put(key, value);
    }

    public ParamsBuilder(Map<String, String> params) {
        putAll(params);
    }

    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    public ParamsBuilder put(String key, String value) {
        // Skips null or empty keys and null values, so callers can pass optional fields without
        // checking them; an empty value string is kept.
        if (!TextUtils.isEmpty(key) && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public ParamsBuilder putAll(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /**
     * Returns the builder's own map, not a copy.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
