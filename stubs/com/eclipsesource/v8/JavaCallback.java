// Stand-in for J2V8 (com.eclipsesource.j2v8): the served AAR needs V8 native code that cannot load on
// the JVM, so this keeps the J2V8 members the app calls and runs the scripts with Rhino (org.mozilla:rhino).
package com.eclipsesource.v8;

public interface JavaCallback {
    Object invoke(V8Object receiver, V8Array parameters);
}
