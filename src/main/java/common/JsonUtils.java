package common;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON text to and from objects; an org.json JSONObject is parsed as itself. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<T> type) throws JSONException {
        if (type == JSONObject.class) return (T) new JSONObject(json);
        return GSON.fromJson(json, type);
    }
}
