// Stand-in for J2V8 (com.eclipsesource.j2v8): the served AAR needs V8 native code that cannot load on
// the JVM, so this keeps the J2V8 members the app calls and runs the scripts with Rhino (org.mozilla:rhino).
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

import java.util.LinkedHashMap;
import java.util.Map;

public final class V8ObjectUtils {
    private V8ObjectUtils() {
    }

    /** A JS object in the runtime with the map's entries. */
    public static V8Object toV8Object(V8 v8, Map<String, ?> map) {
        return new V8Object(new LinkedHashMap<String, Object>(map));
    }
}
