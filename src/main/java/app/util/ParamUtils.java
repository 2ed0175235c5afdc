package app.util;

import java.util.HashMap;
import java.util.Map;

public final class ParamUtils {
    private ParamUtils() {
    }

    /** A copy of params tagged with the engine that sent them. */
    public static Map<String, Object> withEngineId(HashMap<String, Object> params, long engineId) {
        Map<String, Object> copy = new HashMap<>(params);
        copy.put("engineId", engineId);
        return copy;
    }
}
