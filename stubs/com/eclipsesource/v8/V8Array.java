// Stand-in for J2V8 (com.eclipsesource.j2v8): the served AAR needs V8 native code that cannot load on
// the JVM, so this keeps the J2V8 members the app calls and runs the scripts with Rhino (org.mozilla:rhino).
package com.eclipsesource.v8;

import java.util.Collections;
import java.util.List;

public class V8Array extends V8Object {
    final List<Object> items;

    V8Array(List<Object> items) {
        super(Collections.emptyMap());
        this.items = items;
    }

    public int length() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }
}
