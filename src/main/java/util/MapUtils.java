package util;

import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the argument of a JS call into Java maps and lists.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /** The first argument as a map; an empty map when it is missing or no object. */
    public static Map<String, Object> toMap(V8Array parameters) {
        if (parameters == null || parameters.length() == 0) return new HashMap<>();
        Object first = parameters.get(0);
        if (first instanceof V8Object && !(first instanceof V8Array)) return toMap((V8Object) first);
        return new HashMap<>();
    }

    private static Map<String, Object> toMap(V8Object object) {
        Map<String, Object> map = new HashMap<>();
        for (String key : object.getKeys()) map.put(key, toJava(object.get(key)));
        return map;
    }

    private static Object toJava(Object value) {
        if (value instanceof V8Array) {
            V8Array array = (V8Array) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toJava(array.get(i)));
            return list;
        }
        if (value instanceof V8Object) return toMap((V8Object) value);
        return value;
    }
}
