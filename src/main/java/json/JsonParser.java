package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON to and from objects, done by Gson. */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public String toJson(Object src) {
        return GSON.toJson(src);
    }

    public String serialize(Object src) {
        return toJson(src);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
