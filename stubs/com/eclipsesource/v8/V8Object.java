// Stand-in for J2V8 (com.eclipsesource.j2v8): the served AAR needs V8 native code that cannot load on
// the JVM, so this keeps the J2V8 members the app calls and runs the scripts with Rhino (org.mozilla:rhino).
package com.eclipsesource.v8;

import java.util.Map;

/** A JS object handed to Java: its own properties, already converted. */
public class V8Object {
    final Map<String, Object> properties;
    boolean released;

    public V8Object(Map<String, Object> properties) {
        this.properties = properties;
    }

    public String[] getKeys() {
        return properties.keySet().toArray(new String[0]);
    }

    public Object get(String key) {
        return properties.get(key);
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
